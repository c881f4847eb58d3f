/*
 * Suspend block that receives an Hs.j_2 value, ignores it, and applies a StateUpdate to the
 * owner's state. The update carries the captured loading state with code 18.
 */
package app.screen.session;

import app.state.StateUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends dr.i_2 implements Function2 {

    public final ScreenViewModel owner;
    public final LoadingState event;

    public SendEventCoroutine(ScreenViewModel screenViewModel, LoadingState loadingState, br.c_2 continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
        this.event = loadingState;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        // The captured LoadingState is passed to each new instance, so every run updates the state
        // with the same event.
        return new SendEventCoroutine(this.owner, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEventCoroutine) create((Hs.j_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        this.owner.updateState(new StateUpdate(this.event, 18));
        return Unit.INSTANCE;
    }
}
