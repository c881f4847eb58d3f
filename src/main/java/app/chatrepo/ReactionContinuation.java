/*
 * Carries the suspended state of a call to FuzzyMatcherHolder.F, with a Reaction field;
 * invokeSuspend stores the resumed value in result and calls F again with four nulls and this
 * object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import io.getstream.chat.android.models.Reaction;

import matching.FuzzyMatcherHolder;

public final class ReactionContinuation extends ContinuationImpl {
    public Object first;
    /**
     * Bit 31 is OR-ed in on resumption, so 6 becomes -2147483642.
     */
    public int label;
    public final FuzzyMatcherHolder owner;
    public Object result;
    public Reaction reaction;
    public FuzzyMatcherHolder service;

    public ReactionContinuation(FuzzyMatcherHolder fuzzyMatcherHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuzzyMatcherHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.F(null, null, null, null, this);
    }
}
