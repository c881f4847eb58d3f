/*
 * Carries the suspended state of a call to SharingRepository.N, with two Reaction fields and a
 * boolean; invokeSuspend saves the resumed value and re-enters N with nulls, false and this
 * object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Reaction;

import sharing.SharingRepository;

public final class ReactionUpdateContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final SharingRepository owner;
    public Object result;
    public Reaction previous;
    public Reaction reaction;
    public SharingRepository service;

    public ReactionUpdateContinuation(SharingRepository sharingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // false fills the boolean parameter of N, which as a primitive cannot take null.
        return this.owner.N(null, null, false, null, this);
    }
}
