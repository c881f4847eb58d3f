/*
 * Continuation object for CoroutineStep.emit. It stores the resume value and label, and when
 * resumed it calls emit again with a null value and itself, so emit can read result and label to
 * continue.
 */
package fileimport;

import app.ui.CoroutineStep;

import coroutine.Continuation2;

import coroutine.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineStep step;

    public ImportContinuation(CoroutineStep coroutineStep, Continuation2 continuation) {
        super(continuation);
        this.step = coroutineStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.step.emit(null, this);
    }
}
