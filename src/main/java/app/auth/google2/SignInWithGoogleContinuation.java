/*
 * Keeps resume state for a suspended signInWithGoogle call on its repository; on resumption it
 * stores the result, sets the top bit of labelBits and calls signInWithGoogle again with a null
 * first argument and itself.
 */
package app.auth.google2;

import coroutine.internal.ContinuationImpl;

public final class SignInWithGoogleContinuation extends ContinuationImpl {
    public int labelBits;
    public final GoogleAuthRepository owner;
    public Object result;

    public SignInWithGoogleContinuation(GoogleAuthRepository googleAuthRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = googleAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= 0x80000000;
        return this.owner.signInWithGoogle(null, this);
    }
}
