/*
 * Continuation for MappingCollector.emit: when resumed, it keeps the value in result, sets the top
 * bit of label and calls emit again on the same collector with a null value and itself.
 */
package app.chat.ui2;

import app.chat.ui.MappingCollector;

import coroutine.internal.ContinuationImpl;

import coroutine.Continuation;

public final class RetryingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector collector;

    public RetryingContinuation(MappingCollector loadingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = loadingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
