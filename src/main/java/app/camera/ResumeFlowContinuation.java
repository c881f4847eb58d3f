/*
 * Holds the resume state for a suspended MappingCollector.emit call. invokeSuspend records the
 * resumed value in result, sets label's sign bit, and re-enters emit with null and this
 * continuation.
 */
package app.camera;

import app.chat.ui.MappingCollector;

import coroutine.Continuation2;
import coroutine.internal.ContinuationImpl;

public final class ResumeFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public ResumeFlowContinuation(MappingCollector mappingCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
