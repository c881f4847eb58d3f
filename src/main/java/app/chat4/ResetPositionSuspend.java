/*
 * Suspend block, run in a coroutine scope, that resets the search position to 1 when the view
 * state's search results list is non-null. create copies the captured view state and position
 * holder into a new instance, invoke creates that instance and runs it at once, and the body
 * finishes without suspending.
 */
package app.chat4;

import compose.DataSource;
import continuation.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.ResultKt;
import coroutine.internal.SuspendLambda;
import app.display.CloseableUtils;

public final class ResetPositionSuspend extends SuspendLambda implements Function2 {
    public final ChatDetailViewState viewModel;
    public final DataSource positionState;

    public ResetPositionSuspend(ChatDetailViewState chatDetailViewState, DataSource dataSource, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatDetailViewState;
        this.positionState = dataSource;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResetPositionSuspend(this.viewModel, this.positionState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetPositionSuspend) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When results is null the position is left as it is; a non-null list, even an empty one,
        // sets it to 1, the first position the step actions use.
        if (this.viewModel.searchState.results != null) {
            CloseableUtils.setValue(this.positionState, 1);
        }
        return Unit.INSTANCE;
    }
}
