/*
 * Holds the resume state for a suspended DataStoreStateHolder.withState call. On resume it stores
 * the result, marks the continuation and calls withState again.
 */
package app.challenges;

import continuation.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class RendererContinuation extends ContinuationImpl {
    /**
     * L$0 and L$1 are not written in this class, so any values they hold are set from outside it.
     */
    public StateBase L$1;
    public DataStoreStateHolder L$0;
    public Object result;
    public final DataStoreStateHolder this$0;
    public int suspendMarker;

    public RendererContinuation(DataStoreStateHolder dataStoreStateHolder, Continuation2 continuation) {
        super(continuation);
        this.this$0 = dataStoreStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendMarker |= Integer.MIN_VALUE;
        // Both leading arguments are null; the call passes only this continuation, whose result
        // field and sign-bit marker carry the resumed state.
        return this.this$0.withState(null, null, this);
    }
}
