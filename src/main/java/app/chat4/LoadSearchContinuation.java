/*
 * Continuation that re-enters ChatViewModel.buildComposerTools on resume. invokeSuspend records
 * the value in result, sets the sign bit of labelBits, and calls buildComposerTools with owner and
 * this continuation. viewModel and pendingState are not written here.
 */
package app.chat4;

import io.SvgCloseable;
import coroutine.internal.ContinuationImpl;

public final class LoadSearchContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public SvgCloseable pendingState;
    public Object result;
    public final ChatViewModel owner;
    public int labelBits;

    public LoadSearchContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return ChatViewModel.buildComposerTools(this.owner, this);
    }
}
