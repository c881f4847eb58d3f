/*
 * Carries the suspended state of a call to FuzzyMatcherHolder.G; invokeSuspend records the resumed
 * value and re-enters G with five nulls and this object as its last argument.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import app.result.ApiResponse;

import matching.FuzzyMatcherHolder;

public final class ServiceGroupContinuation extends ContinuationImpl {
    public ApiResponse group;
    /**
     * Resumption sets the sign bit, so 1 becomes -2147483647.
     */
    public int label;
    public final FuzzyMatcherHolder owner;
    public Object result;
    public FuzzyMatcherHolder service;

    public ServiceGroupContinuation(FuzzyMatcherHolder fuzzyMatcherHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuzzyMatcherHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.G(null, null, null, null, null, this);
    }
}
