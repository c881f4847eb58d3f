/*
 * Carries the suspended state of a call to SharingRepository.O; invokeSuspend saves the resumed
 * value and re-enters O with nulls, false for its boolean argument and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import app.result.ApiResponse;

import sharing.SharingRepository;

public final class GroupReactionContinuation extends ContinuationImpl {
    public ApiResponse group;
    /**
     * OR with Integer.MIN_VALUE leaves bits 0 to 30 intact: 1 becomes -2147483647.
     */
    public int label;
    public final SharingRepository owner;
    public Object result;
    public SharingRepository service;

    public GroupReactionContinuation(SharingRepository sharingRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sharingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.O(null, null, false, null, null, this);
    }
}
