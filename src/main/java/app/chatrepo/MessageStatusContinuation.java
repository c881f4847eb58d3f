/*
 * Carries the suspended state of a call to MessageMapper.B; invokeSuspend keeps the resumed value
 * in result and calls B again with two nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import mappers.MessageMapper;

import io.getstream.chat.android.models.Message;

public final class MessageStatusContinuation extends ContinuationImpl {
    /**
     * On resumption bit 31 is set, so 2 becomes -2147483646.
     */
    public int label;
    public Message message;
    public final MessageMapper owner;
    public Object result;
    public MessageMapper service;

    public MessageStatusContinuation(MessageMapper messageMapper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.B(null, null, this);
    }
}
