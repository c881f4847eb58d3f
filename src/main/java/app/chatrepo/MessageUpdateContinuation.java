/*
 * Carries the suspended state of a call to DismissEvent.b, with message and replacement fields;
 * invokeSuspend saves the resumed value and calls b again with two nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

public final class MessageUpdateContinuation extends ContinuationImpl {
    public Object first;
    /**
     * Resumption makes the value negative, so 0 becomes Integer.MIN_VALUE.
     */
    public int label;
    public Message message;
    public final DismissEvent owner;
    public Message replacement;
    public Object result;

    public MessageUpdateContinuation(DismissEvent dismissEvent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dismissEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, null, this);
    }
}
