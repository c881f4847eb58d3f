/*
 * Keeps the suspended state of owner.processActions between resumptions: an iterator, the onDone
 * and transform callbacks, and a source collector. Resuming stores the value in element and sets
 * the top bit of label. It then re-enters processActions with a null first argument and this
 * continuation.
 */
package app.chat.sending;

import java.util.Iterator;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListContinuation extends ContinuationImpl {
    public Object element;
    public int label;
    public final ActionCollector owner;
    public Iterator iterator;
    public Function0 onDone;
    public Function1 transform;
    public ActionCollector source;

    public ListContinuation(ActionCollector collector, Continuation2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        element = value;
        label |= Integer.MIN_VALUE;
        return owner.processActions(null, this);
    }
}
