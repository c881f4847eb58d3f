/*
 * Saves the state of EventPipeline.flush across a suspension: the pipeline, the current
 * TrackedEvent, an Iterable being walked, a long, an int and the resume label.
 */
package data.sessions;

import coroutine.internal.ContinuationImpl;

import model.TrackedEvent;

public final class EventFlushContinuation extends ContinuationImpl {
    public EventPipeline L$0;
    public TrackedEvent L$1;
    public Iterable L$2;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final EventPipeline this$0;

    public EventFlushContinuation(EventPipeline eventPipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventPipeline;
    }

    @Override // coroutine.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters flush with this frame after flagging it as resumed through the top bit of
        // label.
        return EventPipeline.flush(this.this$0, null, this);
    }
}
