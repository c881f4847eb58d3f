package fileimport;

import app.ui.CoroutineStep;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineStep step;

    public ImportContinuation(CoroutineStep coroutineStep, Continuation continuation) {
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
