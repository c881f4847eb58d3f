/*
 * Holds resumption state for StateHandler.collectRegistered, keeping the lock, maps, iterator and
 * backend it works with between suspensions. There is no result field: the resumed value goes into
 * coordinates. Then the top bit of zoom is set and collectRegistered is re-entered with this
 * object.
 */
package coroutines.state;

import coroutines.BaseContinuation;

import locks.Lock;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends BaseContinuation {
    public final StateHandler owner;
    public Object tag;
    public MonitoringBackend backend;
    public Object coordinates;
    public Lock mutex;
    public Map store;
    public Iterator iterator;
    public Map monitoring;
    public int zoom;

    public SuspendContinuation(StateHandler owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        coordinates = suspendResult;
        zoom |= Integer.MIN_VALUE;
        return owner.collectRegistered(this);
    }
}
