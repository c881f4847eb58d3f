/*
 * Holds the owner and item list of a suspended AttachmentRender.replaceAttachmentRecords call.
 * Resuming stores the value in result, sets the top bit of zoom and calls that method again with
 * this object.
 */
package app.chat.store;

import app.chat.ui10.AttachmentRender;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

import java.util.List;

public final class MemberListContinuation extends BaseContinuation {
    public ContentProvider owner;
    public List items;
    public Object result;
    public int zoom;

    public MemberListContinuation(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.zoom |= Integer.MIN_VALUE;
        return AttachmentRender.replaceAttachmentRecords(null, null, this);
    }
}
