/*
 * Keeps DataCache.fetchAndStore's locals across a suspension, including the Mutex in use, a saved
 * value and the step in label. On resume, invokeSuspend saves the result, sets label's top bit and
 * calls fetchAndStore(this) again.
 */
package app.cache2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public DataCache cache;
    public Mutex lock;
    public Object savedValue;
    public Object result;
    public int label;
    public final DataCache owner;

    public SignInContinuation(DataCache dataCache, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dataCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAndStore(this);
    }
}
