/*
 * Continuation that re-enters ChatViewModel.transcribeAudio when resumed: invokeSuspend saves the
 * resume value in result, sets the sign bit of labelBits, and then calls transcribeAudio with
 * owner, a null argument and this continuation.
 */
package app.chat4;

import java.io.File;

import coroutine.internal.ContinuationImpl;

public final class CacheFileContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public File file;
    public Object result;
    public final ChatViewModel owner;
    public int labelBits;

    public CacheFileContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return ChatViewModel.transcribeAudio(this.owner, null, this);
    }
}
