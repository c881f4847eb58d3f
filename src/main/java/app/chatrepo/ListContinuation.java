/*
 * Carries the suspended state of a call to ContentLayout.k; invokeSuspend saves the resumed value
 * and re-enters k with this object as the last argument.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public String key;
    public List items;
    public String name;
    public int label;
    public final ContentLayout owner;
    public Object result;
    public ContentLayout service;

    public ListContinuation(ContentLayout contentLayout, ContinuationImpl continuation) {
        super(continuation);
        this.owner = contentLayout;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The two int arguments of k are primitives and cannot be null, so zero is passed for both
        // while every object argument is null.
        int i = 0;
        int j = 0;
        return this.owner.k(null, null, null, i, j, null, null, null, this);
    }
}
