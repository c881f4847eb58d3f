/*
 * Keeps the locals and resume value for a suspended CompositionLoading.load call. invokeSuspend
 * stores the value, sets the sign bit of label, and calls load again with only this object
 * supplied.
 */
package app.ui.state2;

import loading.CompositionLoading;

// Continuation state for the suspending composition load.
public final class ResultContinuation extends dr.c_2 {
    public Object state;
    public String result;
    public String key;
    public Object holder;
    public Object value;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return CompositionLoading.load(null, null, null, null, null, null, this);
    }

    public ResultContinuation(br.c_2 continuation) {
        super(continuation);
    }
}
