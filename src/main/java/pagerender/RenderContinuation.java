/*
 * Continuation object for MappingCollector.emit. It stores the resume value and label, and when
 * resumed it calls emit again with a null value and itself, so the collector can read result and
 * label to continue.
 */
package pagerender;

import app.chat.ui.MappingCollector;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class RenderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector step;

    public RenderContinuation(MappingCollector mappingCollector, Continuation2 continuation) {
        super(continuation);
        this.step = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.emit(null, this);
    }
}
