/*
 * Saves the state of DefaultStorage.store across a suspension: the storage, the StorageEntry being
 * written, the last result and the resume label.
 */
package data.sessions;

import coroutine.internal.ContinuationImpl;

import storage.StorageEntry;

public final class SessionStoreContinuation extends ContinuationImpl {
    public DefaultStorage L$0;
    public StorageEntry L$1;
    public Object result;
    public int label;
    public final DefaultStorage this$0;

    public SessionStoreContinuation(DefaultStorage defaultStorage, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = defaultStorage;
    }

    @Override // coroutine.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumption, and the low bits keep the suspension point for store.
        this.label |= Integer.MIN_VALUE;
        return DefaultStorage.store(this.this$0, null, this);
    }
}
