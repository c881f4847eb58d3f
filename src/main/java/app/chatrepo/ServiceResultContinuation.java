/*
 * Carries the suspended state of a call to ProgressSnapshot.c; invokeSuspend stores the resumed
 * value in result and calls c again with two nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

public final class ServiceResultContinuation extends ContinuationImpl {
    public int label;
    public final ProgressSnapshot owner;
    public Object result;
    public ProgressSnapshot service;

    public ServiceResultContinuation(ProgressSnapshot progressSnapshot, ContinuationImpl continuation) {
        super(continuation);
        this.owner = progressSnapshot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, null, this);
    }
}
