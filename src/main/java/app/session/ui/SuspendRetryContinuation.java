/*
 * Continuation used while CoroutineStep.emit is suspended. When resumed, it records the value in
 * result, ORs Integer.MIN_VALUE into continuationState, and then calls emit again with a null
 * value and itself.
 */
package app.session.ui;

import app.ui.CoroutineStep;
import br.Continuation2;
import coroutine.internal.ContinuationImpl;

public final class SuspendRetryContinuation
extends ContinuationImpl {
    public Object result;
    public int continuationState;
    public final CoroutineStep repository;

    public SuspendRetryContinuation(CoroutineStep coroutineStep, Continuation2 continuation2) {
        this.repository = coroutineStep;
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
