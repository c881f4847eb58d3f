/*
 * Continuation that resumes ChatViewModel.uploadFiles: invokeSuspend stores the resume value in
 * result, sets the sign bit of labelBits, and calls uploadFiles with owner, three nulls and
 * itself. viewModel, file, request and text are not written in this class.
 */
package app.chat4;

import java.io.File;

import app.element.ElementRequest;
import coroutine.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public File file;
    public ElementRequest request;
    public String text;
    public Object result;
    public final ChatViewModel owner;
    public int labelBits;

    public UploadContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return ChatViewModel.uploadFiles(this.owner, null, null, null, this);
    }
}
