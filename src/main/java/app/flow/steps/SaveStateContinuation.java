/*
 * Holds the resume state of GamificationRepository.saveState. invokeSuspend records the result,
 * sets the sign bit of label to signal resumption, and re-enters saveState with this continuation.
 */
package app.flow.steps;

import app.gamification.GamificationRepository;
import coroutine.internal.ContinuationImpl;

public final class SaveStateContinuation extends ContinuationImpl {
    public final GamificationRepository owner;
    public Object result;
    public int label;
    public GamificationRepository stateHolder;

    public SaveStateContinuation(GamificationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.saveState(this);
    }
}
