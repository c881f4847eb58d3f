/*
 * Continuation for ChatViewModel2.searchMates: when resumed, it stores the value, sets the top bit
 * of label and re-enters searchMates with itself, passing null as the first argument.
 */
package app.chat.ui2;

import coroutine.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String key;
    public ChatViewModel2 repository;
    public final ChatViewModel2 owner;

    public RepositoryContinuation(ChatViewModel2 chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return ChatViewModel2.searchMates(this.owner, null, this);
    }
}
