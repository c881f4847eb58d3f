/*
 * Holds the state of a suspended StepDispatcher.dispatch call between resumptions; on resume it
 * stores the result and calls dispatch again with itself.
 */
package app.navigation3;

import app.auth.session.StepDispatcher;

import continuation.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepDispatcher source;

    public StateContinuation(StepDispatcher source, Continuation2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stored before re-entry so dispatch can read the resumed value from this object.
        this.result = $result;
        // flag the continuation so the suspended call resumes instead of starting over
        this.label |= Integer.MIN_VALUE;
        return this.source.dispatch(null, this);
    }
}
