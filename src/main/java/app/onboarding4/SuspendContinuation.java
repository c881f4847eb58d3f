/*
 * Continuation for FirstTimeStyleChecker.isFirstTimeStyle, whose only argument is the
 * continuation. On resume, invokeSuspend stores the result, sets the sign bit of label and calls
 * isFirstTimeStyle with itself.
 */
package app.onboarding4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final FirstTimeStyleChecker outer;
    public int label;
    public Object result;

    public SuspendContinuation(FirstTimeStyleChecker firstTimeStyleChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = firstTimeStyleChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.isFirstTimeStyle(this);
    }
}
