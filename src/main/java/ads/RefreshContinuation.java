/*
 * Resume point for InterstitialManager.preloadAd: stores the resumed value, sets the top bit of
 * state and re-enters preloadAd with itself.
 */
package ads;

import coroutine.internal.ContinuationImpl;

import coroutine.intrinsics.CoroutineSingletons;

public final class RefreshContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final InterstitialManager source;

    public RefreshContinuation(InterstitialManager source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        Object result = this.source.preloadAd(this);
        // The suspension marker goes back as is so the caller also suspends; any other outcome
        // becomes a Result.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new results.Result(result);
    }
}
