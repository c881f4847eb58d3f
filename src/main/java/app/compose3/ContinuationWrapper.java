/*
 * A continuation frame for FlowLoader.load. It keeps the resume result and a label, and
 * invokeSuspend re-enters load with itself so the suspended call can pick up where it stopped.
 */
package app.compose3;

import coroutine.Continuation2;
import coroutine.internal.ContinuationFrame;

import loader.FlowLoader;

public final class ContinuationWrapper extends ContinuationFrame {
    public final FlowLoader this$0;
    public int label;
    public Object result;

    public ContinuationWrapper(FlowLoader flowLoader, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flowLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells load() that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The frame passes itself, so load can read result and label from it.
        return this.this$0.load(null, this);
    }
}
