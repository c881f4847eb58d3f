/*
 * Continuation for a suspended MappingCollector.emit call. When resumed, it stores the result,
 * sets the sign bit of continuationState, and calls emit again with a null value and this
 * continuation.
 */
package app.session.ui;

import app.chat.ui.MappingCollector;
import br.Continuation2;
import coroutine.internal.ContinuationImpl;

public final class GuardedSuspendContinuation
extends ContinuationImpl {
    public Object result;
    public int continuationState;
    public final MappingCollector source;

    public GuardedSuspendContinuation(MappingCollector mappingCollector, Continuation2 continuation2) {
        this.source = mappingCollector;
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.continuationState |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
