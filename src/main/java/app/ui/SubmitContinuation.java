/*
 * Saves a flow while CoroutineStep.emit is suspended. Resuming puts the value in value, sets the
 * sign bit and calls emit through the step field.
 */
package app.ui;

public final class SubmitContinuation extends dr.c_2 {
   public Object value;
   public Hs.j_2 flow;
   public final CoroutineStep step;
   public int continuationState;

   public SubmitContinuation(CoroutineStep $receiver, br.c_2 $completion) {
      super($completion);
      this.step = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.step.emit(null, this);
   }
}
