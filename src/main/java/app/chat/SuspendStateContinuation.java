/*
 * Holds the suspended state of MathToolDetailViewModel.handle and has one L$0 slot typed as that
 * view model. On resume, invokeSuspend saves the result, sets the sign bit of label and calls
 * handle again with null and this continuation.
 */
package app.chat;

import coroutine.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {
    public MathToolDetailViewModel L$0;
    public Object result;
    public int label;
    public final MathToolDetailViewModel this$0;

    public SuspendStateContinuation(MathToolDetailViewModel $receiver, ContinuationImpl comp) {
        super(comp);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, this);
    }
}
