/*
 * Continuation that calls CoroutineStep.emit again with itself, keeping the resume value and a
 * label for that call.
 */
package app.home2;

import app.ui.CoroutineStep;

public final class LoadStateContinuation extends dr.c_2 {
    public int label;
    public Object result;
    public Hs.j_2 L$0;
    public final CoroutineStep this$0;

    public LoadStateContinuation(CoroutineStep step, br.c_2 continuation) {
        super(continuation);
        this.this$0 = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells emit that it is being resumed
        this.label |= 0x80000000;
        // emit is called with a null value and this continuation, and whatever it returns goes
        // back to the caller.
        return this.this$0.emit(null, this);
    }
}
