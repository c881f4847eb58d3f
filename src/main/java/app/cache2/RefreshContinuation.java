/*
 * Saves DataCache.store's local state across a suspension: the cache, a saved value, the last
 * result and the step counter in label. On resume, invokeSuspend records the result, sets label's
 * top bit and calls store(null, this) again.
 */
package app.cache2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public DataCache cache;
    public Object savedValue;
    public Object result;
    public int label;
    public final DataCache owner;

    public RefreshContinuation(DataCache dataCache, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.store(null, this);
    }
}
