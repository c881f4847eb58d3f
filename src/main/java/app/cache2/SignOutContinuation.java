/*
 * Carries DataCache.getOrFetch's state across a suspension: just the cache reference, the last
 * result and the step in label. Resuming stores the result, sets label's top bit and re-enters
 * getOrFetch(this).
 */
package app.cache2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public DataCache cache;
    public Object result;
    public int label;
    public final DataCache owner;

    public SignOutContinuation(DataCache dataCache, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrFetch(this);
    }
}
