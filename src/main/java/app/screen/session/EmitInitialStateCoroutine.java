/*
 * Suspend block that receives an AvatarResult, ignores it, and applies StateTransform(20) to the
 * owning view model's state.
 */
package app.screen.session;

import app.common.StateTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.errors.AvatarResult;

public final class EmitInitialStateCoroutine extends dr.i_2 implements Function2 {

    public final ScreenViewModel owner;

    public EmitInitialStateCoroutine(ScreenViewModel screenViewModel, br.c_2 continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation) {
        return new EmitInitialStateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh instance through create and runs it at once with Unit, so no
        // state carries over from one result to the next.
        return ((EmitInitialStateCoroutine) create((AvatarResult) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        this.owner.updateState(new StateTransform(20));
        return Unit.INSTANCE;
    }
}
