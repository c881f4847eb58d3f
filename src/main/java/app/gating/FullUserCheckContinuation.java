package app.gating;

import app.ui.CoroutineStep;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation state for a suspended call on the owner step.
 */
public final class FullUserCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlowCollector collector;
    public final CoroutineStep owner;
    public Object result;
    public int label;
    public Object savedValue;

    public FullUserCheckContinuation(CoroutineStep flowImpl, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = flowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the suspended call as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owner with this continuation so it can continue from the saved label.
        return this.owner.e(null, this);
    }
}
