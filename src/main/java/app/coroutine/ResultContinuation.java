/*
 * When resumed, stores the resumed value in value, marks labelState's sign bit and re-enters the
 * owner's loadResult with null and this object.
 */
package app.coroutine;

import coroutine.internal.ContinuationImpl;

import sync.SyncLock;

public final class ResultContinuation extends ContinuationImpl {

    public final ProgressSnapshot owner;

    public Object result;

    public Object source;

    public SyncLock scope;
    public Object value;
    public int labelState;

    public ResultContinuation(ProgressSnapshot owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object stateValue) {
        this.value = stateValue;
        // The OR cannot change labelState a second time, because the sign bit is already set after
        // the first resume.
        labelState |= Integer.MIN_VALUE;

        return owner.loadResult(null, this);
    }
}
