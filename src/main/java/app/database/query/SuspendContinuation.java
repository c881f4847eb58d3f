/*
 * Continuation object for ResponseStyleLoader.loadResponseStyle, carrying a JsonAdapter and a name
 * next to result and label; on resumption it passes null for all three arguments and itself as the
 * continuation.
 */
package app.database.query;

import com.squareup.moshi.JsonAdapter;

import coroutine.internal.ContinuationImpl;

import coroutine.Continuation;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public JsonAdapter adapter;
    public String name;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    // Stores the result, flags the resumption and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ResponseStyleLoader.loadResponseStyle(null, null, null, this);
    }
}
