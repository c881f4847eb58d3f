/*
 * Continuation for the static ChatUtils.buildRequest that saves no locals. invokeSuspend records
 * the result, sets the sign bit of label and calls buildRequest again with null and this object.
 */
package app.di3;

import app.chat.util.ChatUtils;
import coroutine.Continuation2;
import coroutine.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public StartContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatUtils.buildRequest(null, this);
    }
}
