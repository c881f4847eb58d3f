/*
 * Suspend block that receives a String, ignores it, and applies ItemListUpdater kind 1 to the
 * owning view model's state.
 */
package app.screen.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowMessageCoroutine extends dr.i_2 implements Function2 {

    public final ScreenViewModel owner;

    public ShowMessageCoroutine(ScreenViewModel screenViewModel, br.c_2 continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new ShowMessageCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The string is dropped here because create does not store it, so only the owner reaches
        // invokeSuspend.
        return ((ShowMessageCoroutine) create((String) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        ScreenViewModel screenViewModel = this.owner;
        screenViewModel.updateState(new ItemListUpdater(screenViewModel, 1));
        return Unit.INSTANCE;
    }
}
