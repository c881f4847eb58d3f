/*
 * Holds resume state for CoroutineStep.emit. invokeSuspend records the result, sets the resumed
 * flag on label and re-enters emit on the stored step with this continuation, passing null as the
 * first argument.
 */
package app.favorites;

import app.ui.CoroutineStep;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavGraphContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final CoroutineStep service;

    public NavGraphContinuation(CoroutineStep step, Continuation completion) {
        super(completion);
        this.service = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed for the suspended call.
        this.label |= 0x8000_0000;
        return this.service.emit(null, this);
    }
}
