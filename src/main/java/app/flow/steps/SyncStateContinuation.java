/*
 * Holds the resume state of GamificationRepository.syncState, keeping two repository references,
 * pending and stateHolder, across suspension points. On resume it stores the result, sets the
 * resume bit and calls syncState again.
 */
package app.flow.steps;

import app.gamification.GamificationRepository;
import coroutine.internal.ContinuationImpl;

public final class SyncStateContinuation extends ContinuationImpl {
    public final GamificationRepository owner;
    public Object result;
    public int label;
    public GamificationRepository pending;
    public GamificationRepository stateHolder;

    public SyncStateContinuation(GamificationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.syncState(this);
    }
}
