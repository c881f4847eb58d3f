/*
 * Continuation for ChatComposeUtilsKt.saveItemsSuspend that carries a formatter, a channel list,
 * the last result and the label across suspension. These fields are not set in this class.
 */
package chat.offline.transactions;

import app.chat3.ChatComposeUtilsKt;

import continuations.Continuation2;

import coroutine.internal.ContinuationImpl;

import java.util.List;

public final class SuspendState2 extends ContinuationImpl {
    public ResponseFormatter formatter;
    public List channels;
    public Object result;
    public int label;

    public SuspendState2(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null; only this continuation is passed with real content.
        return ChatComposeUtilsKt.saveItemsSuspend(null, null, this);
    }
}
