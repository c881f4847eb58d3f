/*
 * Holds the suspended state of a resolveProgressRange call and resumes it by calling back into
 * owner.
 */
package app.rewards.ui;

import app.rewards.model.RewardsSnapshot;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for RewardsCarouselMapper.resolveProgressRange.
public final class RetryContinuation extends ContinuationImpl {
    public boolean cancelled;
    public boolean initialized;
    public int label;
    public final RewardsCarouselMapper owner;
    public Object result;
    public RewardsSnapshot state;

    public RetryContinuation(RewardsCarouselMapper rewardsCarouselMapper, Continuation $completion) {
        super($completion);
        this.owner = rewardsCarouselMapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, then re-enters owner.resolveProgressRange with this object.
        // The other three arguments are passed as null, false and false.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveProgressRange(null, false, false, this);
    }
}
