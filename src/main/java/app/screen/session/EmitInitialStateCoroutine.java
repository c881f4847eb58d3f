package app.screen.session;

import app.common.StateTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import network.errors.AvatarResult;

public final class EmitInitialStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenViewModel owner;

    public EmitInitialStateCoroutine(ScreenViewModel screenViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EmitInitialStateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitInitialStateCoroutine) create((AvatarResult) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The incoming result is ignored; every emission applies the same transform, 20.
        this.owner.updateState(new StateTransform(20));
        return Unit.INSTANCE;
    }
}
