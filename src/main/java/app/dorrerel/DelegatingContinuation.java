/*
 * Resumes a suspended StepDispatcher.emit call: invokeSuspend stores the resumed value and
 * re-enters owner.emit, passing itself as the continuation.
 */
package app.dorrerel;

import coroutine.internal.ContinuationImpl;

import continuation.Continuation2;

import app.auth.session.StepDispatcher;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepDispatcher owner;

    public DelegatingContinuation(StepDispatcher stepDispatcher, Continuation2 continuation) {
        this.owner = stepDispatcher;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit lets the state machine tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
