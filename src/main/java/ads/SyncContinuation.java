/*
 * Resume point for InterstitialManager.showAd: stores the resumed value, sets the top bit of
 * state, re-enters showAd with itself and returns the suspension marker unchanged or any other
 * outcome wrapped in a Result.
 */
package ads;

import coroutine.internal.ContinuationImpl;

import coroutine.intrinsics.CoroutineSingletons;

public final class SyncContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final InterstitialManager source;

    public SyncContinuation(InterstitialManager source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        state |= Integer.MIN_VALUE;
        Object result = source.showAd(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new results.Result(result);
    }
}
