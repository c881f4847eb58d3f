/*
 * Holds the suspended state of owner.requestGoogleIdToken between resumptions in the fields
 * callback, secondCallback, result and label. Resuming re-enters that method with this object.
 */
package app.auth.google;

import coroutine.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class StateContinuation extends ContinuationImpl {
    public Function1 callback;
    public Function1 secondCallback;
    public Object result;
    public int label;
    public final GoogleSignInHelper owner;

    public StateContinuation(GoogleSignInHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the top bit of label before re-entering, and passes null for every other argument.
        label |= Integer.MIN_VALUE;
        return owner.requestGoogleIdToken(null, null, null, null, null, this);
    }
}
