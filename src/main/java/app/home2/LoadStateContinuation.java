package app.home2;

import app.ui.CoroutineStep;

/**
 * Holds the suspended state of emit between resumptions.
 */
public final class LoadStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public kotlinx.coroutines.flow.FlowCollector L$0;
    public final CoroutineStep this$0;

    public LoadStateContinuation(CoroutineStep step, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells emit that it is being resumed
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
