/*
 * Carries the suspended state of a call to DismissEvent.c; invokeSuspend records the resumed value
 * in result and calls c again, passing four nulls and this object last.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import app.result.ApiResponse;

import io.getstream.chat.android.models.Message;

public final class GroupMessageContinuation extends ContinuationImpl {
    public ApiResponse group;
    public String key;
    /**
     * The sign bit is OR-ed in on resumption; a stored 3 becomes -2147483645.
     */
    public int label;
    public Message message;
    public final DismissEvent owner;
    public Object result;
    public DismissEvent service;

    public GroupMessageContinuation(DismissEvent dismissEvent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dismissEvent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, null, null, null, this);
    }
}
