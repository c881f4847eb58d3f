/*
 * Resume hook for DateRange.run: invokeSuspend saves the result, sets the sign bit of
 * continuationState and re-enters run with this object.
 */
package app.ui;

public final class FirstJob extends dr.c_2 {
   public Object result;
   public int continuationState;
   public final DateRange owner;

   public FirstJob(DateRange $receiver, br.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
