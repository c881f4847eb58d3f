/*
 * Continuation for FlowOperator.collect: on resume it puts the value in result, sets the sign bit
 * of labelBits, and re-invokes collect on the held flow with null and itself.
 */
package app.chat4;

import continuation.Continuation2;
import flows.FlowOperator;
import coroutine.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public final FlowOperator flow;
    public Object result;
    public int labelBits;

    public ReadContinuation(FlowOperator flow, Continuation2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
