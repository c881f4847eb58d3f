/*
 * Carries the suspended state of a call to DateField.a, with a LinkedHashMap field; invokeSuspend
 * records the resumed value and calls a again with null and this object.
 */
package app.chatrepo;

import coroutine.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class LoadMapContinuation extends ContinuationImpl {
    public int label;
    public final DateField owner;
    public Object result;
    public LinkedHashMap resultMap;

    public LoadMapContinuation(DateField dateField, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dateField;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
