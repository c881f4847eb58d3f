/*
 * Continuation for ChatViewModel2.runSuspend. It holds the owning view model, a second view-model
 * slot, the last result and a label. On resumption it stores the result, sets the label's sign bit
 * and calls runSuspend again with the owner and itself.
 */
package app.suspend3;

import app.ui.actions.ChatViewModel2;

import coroutine.internal.ContinuationImpl;

public final class ResumeRunner extends ContinuationImpl {

    public final ChatViewModel2 owner;

    public ChatViewModel2 delegate;
    public Object result;
    public int label;

    public ResumeRunner(ChatViewModel2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return ChatViewModel2.runSuspend(this.owner, this);
    }

}
