package app.chat.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

import repository.StoreOperations;

public final class ListPayloadContinuation extends ContinuationImpl {
    public DismissEvent event;
    public String userId;
    public String messageId;
    public String key;
    public List items;
    public boolean enabled;
    public boolean flag;
    public Object result;
    public int zoom;

    public ListPayloadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Sets the sign bit of zoom, then re-enters loadWithItems with null arguments and this
        // same object as state.
        this.zoom |= Integer.MIN_VALUE;
        return StoreOperations.loadWithItems(null, null, this);
    }
}
