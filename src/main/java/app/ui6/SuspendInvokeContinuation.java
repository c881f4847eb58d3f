/*
 * Continuation frame for ConditionalStep.suspendInvoke: on resume it stores the result, sets the
 * sign bit of label, and calls suspendInvoke again with a null first argument and this frame as
 * its continuation, so the call can pick up from the saved label.
 */
package app.ui6;

import app.chat.sync.ConditionalStep;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ ConditionalStep $this_suspendInvoke;

    public SuspendInvokeContinuation(ConditionalStep conditionalStep, Continuation2 continuation2) {
        super(continuation2);
        this.$this_suspendInvoke = conditionalStep;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.$this_suspendInvoke.suspendInvoke(null, this);
    }
}
