/*
 * Carries the suspended state of a call to ProgressSnapshot.a; invokeSuspend stores the resumed
 * value in result and calls a again with a null first argument and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

public final class KeyedLookupContinuation extends ContinuationImpl {
    public Object first;
    public String key;
    public int label;
    public final ProgressSnapshot owner;
    public Object result;

    public KeyedLookupContinuation(ProgressSnapshot progressSnapshot, ContinuationImpl continuation) {
        super(continuation);
        this.owner = progressSnapshot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
