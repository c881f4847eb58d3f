/*
 * Carries the suspended state of a call to DateField.d; invokeSuspend stores the value it is
 * resumed with in result and re-enters d with null and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

public final class MessageLookupContinuation extends ContinuationImpl {
    public int label;
    public Message message;
    public final DateField owner;
    public Object result;
    public DateField service;

    public MessageLookupContinuation(DateField dateField, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dateField;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
