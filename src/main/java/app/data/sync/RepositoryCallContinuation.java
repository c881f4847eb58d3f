/*
 * Holds the suspended state of GroupJoinStore.sync: the saved label, the value it was resumed
 * with, and the store. Resuming stores the value and calls sync again with this object.
 */
package app.data.sync;

import groups.GroupJoinStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
        public int label;
        public Object result;
        public final GroupJoinStore store;

    public RepositoryCallContinuation(GroupJoinStore groupJoinStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = groupJoinStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label as a resumption flag; the lower bits keep the saved state.
        this.label |= Integer.MIN_VALUE;
        return GroupJoinStore.sync(this.store, null, this);
    }
}
