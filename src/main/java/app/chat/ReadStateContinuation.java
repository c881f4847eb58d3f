/*
 * Holds the suspended state of MathToolDetailViewModel.refresh. On resume, invokeSuspend stores
 * the result, sets the sign bit of label and re-enters refresh with this continuation.
 */
package app.chat;

import coroutine.internal.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MathToolDetailViewModel this$0;

    public ReadStateContinuation(MathToolDetailViewModel $receiver, ContinuationImpl comp) {
        super(comp);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
