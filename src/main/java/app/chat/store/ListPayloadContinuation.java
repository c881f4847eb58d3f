/*
 * Holds the saved state of a suspended StoreOperations.loadWithItems call: the event, ids, key,
 * item list and flags it reads back when resumed. Resuming records the value in result, sets the
 * top bit of zoom and re-enters loadWithItems with this object.
 */
package app.chat.store;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

import java.util.List;

import repository.StoreOperations;

public final class ListPayloadContinuation extends BaseContinuation {
    public DismissEvent event;
    public String userId;
    public String messageId;
    public String key;
    public List items;
    public boolean enabled;
    public boolean flag;
    public Object result;
    public int zoom;

    public ListPayloadContinuation(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.zoom |= Integer.MIN_VALUE;
        return StoreOperations.loadWithItems(null, null, this);
    }
}
