/*
 * Resume point for InterstitialController.awaitReadyAd: it records the resumed response, sets the
 * top bit of state and re-enters awaitReadyAd with itself, returning its result unchanged.
 */
package ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public InterstitialController request;
    public Object response;
    public int state;
    public final InterstitialController source;

    public LookupContinuation(InterstitialController source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.response = response;
        state |= Integer.MIN_VALUE;
        return source.awaitReadyAd(this);
    }
}
