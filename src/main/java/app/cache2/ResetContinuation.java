/*
 * Keeps DataCache.update's locals across a suspension: the cache, the Function1 block, the
 * MutableStateFlow being changed, the previous and updated values, and the step in label. On
 * resume, invokeSuspend stores the result, sets label's top bit and re-enters update with null as
 * its first argument and itself as the continuation.
 */
package app.cache2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ResetContinuation extends ContinuationImpl {
    public DataCache cache;
    public Function1 block;
    public MutableStateFlow state;
    public Object previous;
    public Object updated;
    public Object result;
    public int label;
    public final DataCache owner;

    public ResetContinuation(DataCache dataCache, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
