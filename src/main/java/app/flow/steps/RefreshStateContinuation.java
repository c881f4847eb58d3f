/*
 * Holds the resume state of GamificationRepository.refreshState. On resume it saves the result,
 * marks label with the sign bit as the resumption flag, and re-enters refreshState with this
 * continuation.
 */
package app.flow.steps;

import app.gamification.GamificationRepository;
import coroutine.internal.ContinuationImpl;

public final class RefreshStateContinuation extends ContinuationImpl {
    public final GamificationRepository owner;
    public Object result;
    public int label;
    public GamificationRepository stateHolder;

    public RefreshStateContinuation(GamificationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.refreshState(this);
    }
}
