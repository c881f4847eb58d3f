/*
 * Continuation state for a suspending call in a CoroutineStep: it keeps the collector, a saved
 * value, the resumed result and the label, then re-enters owner.e with null and itself.
 */
package app.gating;

import app.ui.CoroutineStep;

import Hs.j_2;

public final class FullUserCheckContinuation extends dr.c_2 {
    public j_2 collector;
    public final CoroutineStep owner;
    public Object result;
    public int label;
    public Object savedValue;

    public FullUserCheckContinuation(CoroutineStep flowImpl, br.c_2 continuation2) {
        super(continuation2);
        this.owner = flowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the suspended call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
