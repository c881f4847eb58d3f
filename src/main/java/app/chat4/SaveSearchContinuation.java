/*
 * Continuation that re-enters ChatViewModel.getWebSearchTool: invokeSuspend saves the value in
 * result, sets the sign bit of labelBits, and calls getWebSearchTool with owner and this
 * continuation.
 */
package app.chat4;

import coroutine.internal.ContinuationImpl;

public final class SaveSearchContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public Object result;
    public final ChatViewModel owner;
    public int labelBits;

    public SaveSearchContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return ChatViewModel.getWebSearchTool(this.owner, this);
    }
}
