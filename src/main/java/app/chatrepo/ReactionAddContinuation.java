/*
 * Carries the suspended state of a call to SharingRepository.M; invokeSuspend records the resumed
 * value in result and re-enters M with two nulls and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import sharing.SharingRepository;

public final class ReactionAddContinuation extends ContinuationImpl {
    public int label;
    public final SharingRepository owner;
    public Object result;

    public ReactionAddContinuation(SharingRepository sharingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.M(null, null, this);
    }
}
