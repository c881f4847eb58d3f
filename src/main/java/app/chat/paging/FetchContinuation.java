/*
 * Continuation for GamificationRepository.fetch, with count, label and result carrying its state
 * across a suspension. On resume, invokeSuspend stores the result, sets the top bit of label and
 * calls fetch again with null, 0 and itself.
 */
package app.chat.paging;

import coroutine.internal.ContinuationImpl;
import gamification.GamificationRepository;

public final class FetchContinuation extends ContinuationImpl {
    public int count;
    public final GamificationRepository outer;
    public Object result;
    public int label;

    public FetchContinuation(GamificationRepository gamificationRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = gamificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetch(null, 0, this);
    }
}
