/*
 * Resumes InterstitialController.loadAd: stores the resumed value, flags state, re-enters loadAd
 * with itself and wraps any non-suspended outcome in a Result.
 */
package ads;

import coroutine.internal.ContinuationImpl;

import coroutine.intrinsics.CoroutineSingletons;

public final class BlockingContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final InterstitialController source;

    public BlockingContinuation(InterstitialController source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the top bit and keeps the lower bits: state 1 becomes Integer.MIN_VALUE + 1.
        state |= Integer.MIN_VALUE;
        Object result = source.loadAd(this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new results.Result(result);
    }
}
