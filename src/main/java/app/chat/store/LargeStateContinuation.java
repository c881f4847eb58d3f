/*
 * Keeps the many saved locals, flags, dates and counters of a suspended
 * StoreOperations.processMessages call so that it can be resumed. invokeSuspend stores the value
 * it is resumed with in result, sets the top bit of zoom and calls processMessages again. That
 * call gets null for its first three arguments and this object last.
 */
package app.chat.store;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

import java.util.Date;
import java.util.List;

import repository.StoreOperations;

public final class LargeStateContinuation extends BaseContinuation {
    public Object sender;
    public Object payload;
    public Object state;
    public List items;
    public Object extra;
    public Object owner;
    public Object target;
    public Object source;
    public List attachments;
    public Date fourthDate;
    public int attempt;
    public int retryCount;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public Object result;
    public int zoom;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public String body;
    public Object seventh;
    public Object eighth;
    public Date firstDate;
    public Date secondDate;
    public Date thirdDate;
    public Object ninth;
    public Object tenth;
    public Object eleventh;
    public Object twelfth;
    public Object recipient;

    public LargeStateContinuation(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // The OR keeps the lower bits of zoom, so a value of 3 becomes 0x80000003.
        this.zoom |= Integer.MIN_VALUE;
        return StoreOperations.processMessages(null, null, null, this);
    }
}
