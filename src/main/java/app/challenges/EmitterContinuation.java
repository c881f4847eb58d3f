/*
 * Holds the resume state for a suspended StepDispatcher.emit call and re-enters emit when resumed.
 */
package app.challenges;

import app.auth.session.StepDispatcher;

import continuation.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class EmitterContinuation extends ContinuationImpl {
    public Object result;
    public int suspendMarker;
    public final StepDispatcher this$0;

    public EmitterContinuation(StepDispatcher stepDispatcher, Continuation2 continuation) {
        super(continuation);
        this.this$0 = stepDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so suspendMarker reads as negative while its lower bits are kept. Then
        // emit is re-entered with a null first argument and this object.
        this.suspendMarker |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
