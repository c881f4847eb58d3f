/*
 * Holds resume state for a suspended GoogleAuthRepository.handleAuthResponse call: invokeSuspend
 * saves the delivered result in state, sets the top bit of labelBits without clearing the others,
 * and re-enters handleAuthResponse with null and this continuation.
 */
package app.auth.google2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleAuthResponseContinuation extends ContinuationImpl {
    public int labelBits;
    public final GoogleAuthRepository owner;
    public Object savedValue;
    public Object state;

    public HandleAuthResponseContinuation(GoogleAuthRepository googleAuthRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = googleAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.state = $result;
        this.labelBits |= 0x80000000;
        return this.owner.handleAuthResponse(null, this);
    }
}
