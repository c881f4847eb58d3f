/*
 * Saves the state of EventPipeline.sendBatch across a suspension: the pipeline, a list, a long, a
 * flag, the last result and the resume label.
 */
package data.sessions;

import coroutine.internal.ContinuationImpl;

import java.util.List;

public final class BatchSendContinuation extends ContinuationImpl {
    public EventPipeline L$0;
    public List L$1;
    public long J$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final EventPipeline this$0;

    public BatchSendContinuation(EventPipeline eventPipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventPipeline;
    }

    @Override // coroutine.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while the low bits keep the resume point, which marks this frame as
        // being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendBatch(0L, this);
    }
}
