/*
 * Continuation for IndexedCollector.e: on resume it keeps the incoming result, marks label, and
 * calls e(null, this) so that method can continue from the stored label.
 */
package chatui.content;

import app.ui.IndexedCollector;

public final class StateCollectorContinuation
extends dr.c_2 {
    public Object result;
    public int label;
    public final IndexedCollector owner;

    public StateCollectorContinuation(IndexedCollector indexedCollector, br.c_2 continuation) {
        super(continuation);
        this.owner = indexedCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        int n = this.label;
        // The sign bit marks the call as a resumption.
        this.label = n |= Integer.MIN_VALUE;
        object = this.owner.e(null, this);
        return object;
    }
}
