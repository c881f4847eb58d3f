/*
 * Carries the suspended state of a call to DateField.c; invokeSuspend keeps the resumed value in
 * result and calls c again with four nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object first;
    public int label;
    public final DateField owner;
    public Object result;
    public DateField service;

    public ServiceCallContinuation(DateField dateField, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dateField;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, null, null, null, this);
    }
}
