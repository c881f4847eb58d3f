/*
 * Carries the suspended state of a call to AttachmentMediaUtils.a: invokeSuspend saves the value
 * it is resumed with and re-enters a with four nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import app.result.Success;

import io.getstream.chat.android.models.Channel;

public final class ChannelContinuation extends ContinuationImpl {
    public Channel channel;
    public Object first;
    /**
     * Only bit 31 changes on resumption, so a stored 1 reads as -2147483647.
     */
    public int label;
    public final AttachmentMediaUtils owner;
    public Object result;
    public Success request;

    public ChannelContinuation(AttachmentMediaUtils attachmentMediaUtils, ContinuationImpl continuation) {
        super(continuation);
        this.owner = attachmentMediaUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, null, null, this);
    }
}
