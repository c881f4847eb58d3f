/*
 * Resuming stores the value in result, sets the top bit of label, and calls owner.loadTools again
 * with this object as its only argument.
 */
package app.chat.sending;

import coroutine.internal.ContinuationImpl;

// Continuation for DocumentToolViewModel.loadTools
public final class StateMachineContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final DocumentToolViewModel owner;

    public StateMachineContinuation(DocumentToolViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadTools(this);
    }

}
