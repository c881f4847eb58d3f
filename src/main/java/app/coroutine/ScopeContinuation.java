/*
 * When resumed, keeps the resumed value in payload, sets labelState's sign bit and re-enters the
 * owner's update, passing only this object.
 */
package app.coroutine;

import coroutine.internal.ContinuationImpl;

import sync.SyncLock;

public final class ScopeContinuation extends ContinuationImpl {

    public final ProgressSnapshot owner;

    public SyncLock session;
    public Object previous;
    public Object payload;
    public int labelState;

    /**
     * Keeps the owner so that invokeSuspend can send each resume back to the update method of that
     * same ProgressSnapshot.
     */
    public ScopeContinuation(ProgressSnapshot owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object stateValue) {
        this.payload = stateValue;
        labelState |= Integer.MIN_VALUE;

        return owner.update(this);
    }
}
