/*
 * Carries the suspended state of a call to WebSearchMapper.r, including an Iterator field i;
 * invokeSuspend keeps the resumed value in result and re-enters r with three nulls and this
 * object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import app.result.ApiResponse;

import mappers.WebSearchMapper;

import java.util.Iterator;

public final class IterationContinuation extends ContinuationImpl {
    public ApiResponse group;
    public Iterator i;
    /**
     * Resumption sets bit 31, so 0 becomes Integer.MIN_VALUE.
     */
    public int label;
    public final WebSearchMapper owner;
    public Object result;
    public WebSearchMapper service;

    public IterationContinuation(WebSearchMapper webSearchMapper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = webSearchMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.r(null, null, null, this);
    }
}
