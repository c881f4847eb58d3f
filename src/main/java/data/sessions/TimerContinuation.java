/*
 * Saves the state of EventPipeline.awaitTimer across a suspension. It keeps only the result and
 * the resume label, because the timer keeps no locals.
 */
package data.sessions;

import coroutine.internal.ContinuationImpl;

public final class TimerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventPipeline this$0;

    public TimerContinuation(EventPipeline eventPipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventPipeline;
    }

    @Override // coroutine.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Feeds the result back and re-enters awaitTimer with this frame, flagged as resumed.
        return this.this$0.awaitTimer(0L, this);
    }
}
