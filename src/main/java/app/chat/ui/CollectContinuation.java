/*
 * Resumption object for a suspended MappingCollector.emit call; when resumed it stores the outcome
 * and calls emit again with itself.
 */
package app.chat.ui;

import coroutine.Continuation;
import coroutine.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector collector;

    public CollectContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before re-entering emit, and passes null as the value, so the
        // resumed outcome reaches emit only through this object.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
