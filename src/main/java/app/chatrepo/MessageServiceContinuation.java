/*
 * Carries the suspended state of a call to ProgressSnapshot.b; invokeSuspend records the resumed
 * value in result and re-enters b with a null argument and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Message;

public final class MessageServiceContinuation extends ContinuationImpl {
    /**
     * Only the sign bit is added on resumption, so 1 reads as -2147483647.
     */
    public int label;
    public Message message;
    public final ProgressSnapshot owner;
    public Object result;
    public ProgressSnapshot service;

    public MessageServiceContinuation(ProgressSnapshot progressSnapshot, ContinuationImpl continuation) {
        super(continuation);
        this.owner = progressSnapshot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
