/*
 * Carries the suspended state of a call to ContentLayout.D; invokeSuspend keeps the resumed value
 * in result and re-enters D with null and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import java.util.List;

public final class ListFetchContinuation extends ContinuationImpl {
    /**
     * Bit 31 flags resumption, so 5 becomes -2147483643.
     */
    public int label;
    public List items;
    public final ContentLayout owner;
    public Object result;
    public ContentLayout service;

    public ListFetchContinuation(ContentLayout contentLayout, ContinuationImpl continuation) {
        super(continuation);
        this.owner = contentLayout;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.D(null, this);
    }
}
