/*
 * When resumed, stores the resumed value in payload, marks labelState and calls the owner's
 * handleEvent again with null and this object as the continuation.
 */
package app.coroutine;

import coroutine.internal.ContinuationImpl;

import events.ChatEvent;

public final class OwnerContinuation extends ContinuationImpl {

    public final ProgressSnapshot owner;

    public ChatEvent session;
    public ProgressSnapshot previous;
    public Object payload;
    public int labelState;

    public OwnerContinuation(ProgressSnapshot owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object stateValue) {
        this.payload = stateValue;
        // The OR sets only the top bit and keeps the rest, so a labelState of 1 becomes
        // Integer.MIN_VALUE | 1, which is -2147483647.
        labelState |= Integer.MIN_VALUE;

        return owner.handleEvent(null, this);
    }
}
