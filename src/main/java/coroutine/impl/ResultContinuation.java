/*
 * Resumable state for CoroutineStep.emit. On resumption it records the result, sets the sign bit
 * of label, and returns whatever a fresh emit call with itself returns.
 */
package coroutine.impl;

import app.ui.CoroutineStep;
import continuation.Continuation2;
import coroutine.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final CoroutineStep step;

   public ResultContinuation(CoroutineStep step, Continuation2 completion) {
      super(completion);
      this.step = step;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.step.emit(null, this);
   }
}
