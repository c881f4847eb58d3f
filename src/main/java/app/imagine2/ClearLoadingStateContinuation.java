/*
 * Coroutine body that sets the captured loading flag to false once the captured result state is no
 * longer loading; while it is still loading, the flag is left untouched. It never suspends, so it
 * finishes on its first run.
 */
package app.imagine2;

import coroutine.scope.CoroutineScope;

import compose.MutableState;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class ClearLoadingStateContinuation extends SuspendLambda implements Function2 {
    public final MutableState loading;
    public final UiImagineResultState sessionState;

    public ClearLoadingStateContinuation(UiImagineResultState uiImagineResultState, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.sessionState = uiImagineResultState;
        this.loading = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Builds a fresh instance with the same captured state and flag, bound to the new
        // continuation.
        return new ClearLoadingStateContinuation(this.sessionState, this.loading, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance and runs its body at once, with Unit as the resume value.
        return ((ClearLoadingStateContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        if (!this.sessionState.loading) {
            this.loading.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
