/*
 * Holds resumption state for ActionHandler.execute. The owner is fixed at construction, while
 * mutex and state are kept between suspensions. Resuming stores the value, sets the top bit of
 * zoom and calls owner.execute with this object.
 */
package app.chat.store;

import coroutines.BaseContinuation;

import locks.Lock;

public final class OwnerContinuation extends BaseContinuation {
    public final ActionHandler owner;
    public Lock mutex;
    public Object state;
    public Object result;
    public int zoom;

    public OwnerContinuation(ActionHandler owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.zoom |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
