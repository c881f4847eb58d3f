/*
 * Holds the result and label of a suspended CoroutineStep.emit call and calls emit again with
 * itself when resumed.
 */
package app.feature;

import app.ui.CoroutineStep;

public final class SourceContinuation extends dr.c_2 {
   public final CoroutineStep step;
   public Object result;
   public int label;

   public SourceContinuation(CoroutineStep step, br.c_2 completion) {
      super(completion);
      this.step = step;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // emit gets null as its first argument on every resume.
      return this.step.emit(null, this);
   }
}
