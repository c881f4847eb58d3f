/*
 * Continuation object for ChatListViewModel.loadInitialState. It keeps the resume value and label
 * and has fields for a view model, a flag and an int. When resumed, it calls loadInitialState
 * again with itself, so that method can read result and label and carry on its state loading.
 */
package app.chatlist;

import coroutine.internal.ContinuationImpl;

public final class PageStateContinuation extends ContinuationImpl {
    public ChatListViewModel savedViewModel;
    public boolean savedFlag;
    public int savedValue;
    public Object result;
    public int label;
    public final ChatListViewModel viewModel;

    public PageStateContinuation(ChatListViewModel chatListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return ChatListViewModel.loadInitialState(this.viewModel, this);
    }
}
