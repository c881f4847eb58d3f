/*
 * Continuation frame for suspending calls to IntentDispatcher.dispatch: on resume it saves the
 * result, sets label's sign bit and calls dispatch on target again, with a null first argument and
 * itself.
 */
package app.session;

import android.content.Intent;

import app.intents.IntentDispatcher;
import coroutine.internal.ContinuationImpl;

public final class IntentDispatchContinuation extends ContinuationImpl {
    /**
     * dispatcher, intent and pendingDispatcher are not set by this class; invokeSuspend changes
     * only result and label.
     */
    public IntentDispatcher dispatcher;
    public Object result;
    public Intent intent;
    public IntentDispatcher pendingDispatcher;
    public int label;
    public final IntentDispatcher target;

    public IntentDispatchContinuation(IntentDispatcher intentDispatcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.target = intentDispatcher;
    }

    @Override // coroutine.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.dispatch(null, this);
    }
}
