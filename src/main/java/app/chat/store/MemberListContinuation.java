package app.chat.store;

import app.chat.ui10.AttachmentRender;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class MemberListContinuation extends ContinuationImpl {
    public ContentProvider owner;
    public List items;
    public Object result;
    public int zoom;

    public MemberListContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Sets the sign bit of zoom, then re-enters replaceAttachmentRecords with null arguments
        // and this object.
        this.zoom |= Integer.MIN_VALUE;
        return AttachmentRender.replaceAttachmentRecords(null, null, this);
    }
}
