/*
 * Resume point for StepDispatcher.emit: stores the resumed value, sets the top bit of state and
 * calls emit with a null item and itself, returning emit's result unwrapped.
 */
package connectivity;

import app.auth.session.StepDispatcher;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class ConnectivityContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final StepDispatcher source;

    public ConnectivityContinuation(StepDispatcher source, Continuation2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        state |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
