/*
 * Continuation for ChatComposeUtilsKt.runDatabaseTask that keeps a formatter, the last result and
 * the label across suspension. Resuming calls runDatabaseTask again with null as its first
 * argument and this object as the continuation.
 */
package chat.offline.transactions;

import app.chat3.ChatComposeUtilsKt;

import continuations.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class SuspendState1 extends ContinuationImpl {
    public ResponseFormatter formatter;
    public Object result;
    public int label;

    public SuspendState1(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // After the flag is set, a label of 1 becomes 0x80000001.
        this.result = result;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ChatComposeUtilsKt.runDatabaseTask(null, this);
    }
}
