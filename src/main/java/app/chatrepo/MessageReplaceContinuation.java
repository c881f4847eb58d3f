/*
 * Carries the suspended state of a call to DismissEvent.a, with two Message fields; invokeSuspend
 * saves the resumed value and calls a again with two nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

public final class MessageReplaceContinuation extends ContinuationImpl {
    public Object first;
    /**
     * Resumption ORs in bit 31, so 4 becomes -2147483644.
     */
    public int label;
    public Message message;
    public final DismissEvent owner;
    public Message replacement;
    public Object result;

    public MessageReplaceContinuation(DismissEvent dismissEvent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dismissEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, this);
    }
}
