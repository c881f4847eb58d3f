/*
 * Resume point for NativeAdRepository.fetchNativeAd: it stores the resumed result, sets the top
 * bit of state and re-enters fetchNativeAd with itself.
 */
package ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class PayloadContinuation extends ContinuationImpl {
    public NativeAdRepository owner;
    public List items;
    public Object result;
    public int state;
    public final NativeAdRepository source;

    public PayloadContinuation(NativeAdRepository source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state = Integer.MIN_VALUE | state;
        // Unlike RefreshContinuation, the outcome is returned unwrapped.
        return source.fetchNativeAd(null, this);
    }
}
