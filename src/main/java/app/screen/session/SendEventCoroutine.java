package app.screen.session;

import app.state.StateUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenViewModel owner;
    public final LoadingState event;

    public SendEventCoroutine(ScreenViewModel screenViewModel, LoadingState loadingState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = screenViewModel;
        this.event = loadingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SendEventCoroutine(this.owner, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEventCoroutine) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Pushes the given loading state into the screen state; the 18 selects the kind of update.
        this.owner.updateState(new StateUpdate(this.event, 18));
        return Unit.INSTANCE;
    }
}
