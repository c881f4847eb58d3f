package routing;

import coroutine.internal.ContinuationImpl;

/**
 * Continuation of the suspending {@code ScopeMarker.playHapticIfEnabled} call.
 */
public final class StateMachineContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public ScopeMarker stateMachine;

    public final ScopeMarker owner;

    public StateMachineContinuation(ScopeMarker scopeMarker, ContinuationImpl completion) {
        super(completion);
        this.owner = scopeMarker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells playHapticIfEnabled that it is being resumed and should not start over.
        this.label |= Integer.MIN_VALUE;
        return owner.playHapticIfEnabled(this);
    }
}
