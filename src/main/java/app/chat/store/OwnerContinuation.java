package app.chat.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import locks.Lock;

public final class OwnerContinuation extends ContinuationImpl {
    public final ActionHandler owner;
    public Lock mutex;
    public Object state;
    public Object result;
    public int zoom;

    public OwnerContinuation(ActionHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Sets the sign bit of zoom, then re-enters owner.execute with this same object.
        this.zoom |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
