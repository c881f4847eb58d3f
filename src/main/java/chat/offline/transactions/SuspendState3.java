/*
 * Continuation for ChatComposeUtilsKt.saveItemSuspend that carries a formatter, a ResponseOptions
 * value, the last result and the label across suspension. Resuming re-enters saveItemSuspend with
 * this object.
 */
package chat.offline.transactions;

import app.chat3.ChatComposeUtilsKt;

import continuations.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class SuspendState3 extends ContinuationImpl {
    public ResponseFormatter formatter;
    public ResponseOptions userDao;
    public Object result;
    public int label;

    public SuspendState3(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null; the state for resumption travels in this continuation's
        // fields.
        return ChatComposeUtilsKt.saveItemSuspend(null, null, this);
    }
}
