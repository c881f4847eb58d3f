/*
 * Continuation for ChatPager.fetchPage that keeps only the resume step and the result.
 * invokeSuspend stores the result, sets the sign bit of label and calls fetchPage again with null
 * and this object.
 */
package app.chat.paging;

import coroutine.Continuation2;
import coroutine.internal.ContinuationImpl;
import pager.ChatPager;

public final class FetchPageContinuation extends ContinuationImpl {
    public final ChatPager outer;
    public int label;
    public Object result;

    public FetchPageContinuation(ChatPager chatPager, Continuation2 continuation2) {
        super(continuation2);
        this.outer = chatPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchPage(null, this);
    }
}
