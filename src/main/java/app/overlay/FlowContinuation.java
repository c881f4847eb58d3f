package app.overlay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds state for a suspended PromoteOverlayGate.isOverlayPromoted call and re-enters it on
 * resume.
 */
public final class FlowContinuation extends ContinuationImpl {
    public int suspendState;
    public Object result;

    public final PromoteOverlayGate owner;

    public FlowContinuation(PromoteOverlayGate owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result and flag the resumed call before re-entering the owner's state machine.
        this.result = result;
        // Only the sign bit changes; the lower bits are kept.
        suspendState |= Integer.MIN_VALUE;
        return owner.isOverlayPromoted(this);
    }
}
