/*
 * A continuation that stores the resumed result and re-enters DispatchHolder.hasCachedItems,
 * passing itself as the only argument.
 */
package bestie;

import app.bridge.DispatchHolder;

import coroutine.internal.ContinuationImpl;

public final class ResumeViaG extends ContinuationImpl {
    public int label;
    public final DispatchHolder store;
    public Object result;

    public ResumeViaG(DispatchHolder dispatchHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = dispatchHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.store.hasCachedItems(this);
    }
}
