/*
 * Continuation that re-enters owner.sendMessage: it records the resume value in result, sets the
 * sign bit of labelBits, and calls sendMessage with a null argument and itself.
 */
package app.chat4;

import coroutine.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public Object result;
    public final ChatViewModel owner;
    public int labelBits;

    public RefreshContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendMessage(null, this);
    }
}
