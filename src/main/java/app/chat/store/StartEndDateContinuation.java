/*
 * Saves the same ids and date range for a suspended StoreOperations.loadRange call. Resuming
 * stores the value in result, sets the top bit of zoom and calls loadRange again with this object
 * last.
 */
package app.chat.store;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

import java.util.Date;

import repository.StoreOperations;

public final class StartEndDateContinuation extends BaseContinuation {
    public String userId;
    public String messageId;
    public String channelId;
    public Date startDate;
    public Date endDate;
    public Object result;
    public int zoom;

    public StartEndDateContinuation(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.zoom |= Integer.MIN_VALUE;
        return StoreOperations.loadRange(null, null, this);
    }
}
