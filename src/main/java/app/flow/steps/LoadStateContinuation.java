/*
 * Holds the resume state of GamificationRepository.loadState. invokeSuspend stores the result,
 * sets the resume bit in label, and calls loadState again with itself, so the method can continue
 * from the saved label.
 */
package app.flow.steps;

import app.gamification.GamificationRepository;
import coroutine.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public final GamificationRepository owner;
    public Object result;
    public int label;
    public GamificationRepository stateHolder;

    public LoadStateContinuation(GamificationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.loadState(this);
    }
}
