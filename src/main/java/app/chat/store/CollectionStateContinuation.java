/*
 * Holds the saved locals of a suspended collection-processing call so that
 * StoreOperations.processCollection can resume where it stopped. On resumption, invokeSuspend
 * stores the incoming value in result, sets the top bit of zoom and calls processCollection again
 * with this object as its only non-null argument. Everything that call needs when it resumes must
 * therefore be read back from these fields.
 */
package app.chat.store;

import coroutines.BaseContinuation;
import coroutines.ContinuationHandle;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import repository.StoreOperations;

public final class CollectionStateContinuation extends BaseContinuation {
    public boolean fourthFlag;
    public int index;
    public Object result;
    public int zoom;
    public Object first;
    public Object second;
    public String firstText;
    public String secondText;
    public Object third;
    public List items;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Collection source;
    public Iterator iterator;
    public Collection destination;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    public CollectionStateContinuation(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a zoom
        // of 2 becomes 0x80000002.
        this.zoom |= Integer.MIN_VALUE;
        return StoreOperations.processCollection(null, null, this);
    }
}
