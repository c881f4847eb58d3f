/*
 * Continuation frame for NewChatViewModel.search: resuming saves the result, sets the sign bit of
 * label, and calls search again with a null argument and this frame. The this$0 and groupId fields
 * are not set here and stay free for search to fill.
 */
package app.ui6;

import coroutine.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public NewChatViewModel this$0;
    public String groupId;
    public Object result;
    public int label;
    public final /* synthetic */ NewChatViewModel this$0$projects;

    public ViewModelContinuation(NewChatViewModel newChatViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0$projects = newChatViewModel;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NewChatViewModel.search(this.this$0$projects, null, this);
    }
}
