/*
 * Continuation frame for suspending calls to InterstitialAdPolicy.invoke: on resume it stores the
 * result and calls invoke again with itself as the continuation.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InterstitialAdPolicy policy;

    public SuspendResumeContinuation(InterstitialAdPolicy interstitialAdPolicy, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.policy = interstitialAdPolicy;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed before control re-enters invoke.
        this.label |= Integer.MIN_VALUE;
        return this.policy.invoke(null, this);
    }
}
