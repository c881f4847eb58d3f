/*
 * Continuation for the static DiBootstrap.bootstrap that keeps a DataFlow, a result and a value.
 * On resume it stores the incoming object in value, not result, then calls bootstrap again with
 * three nulls and itself.
 */
package app.di3;

import coroutine.Continuation2;
import coroutine.internal.ContinuationImpl;
import flow.DataFlow;

public final class LoadContinuation extends ContinuationImpl {
    public DataFlow flow;
    public int label;
    public Object result;
    public Object value;

    public LoadContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DiBootstrap.bootstrap(null, null, null, this);
    }
}
