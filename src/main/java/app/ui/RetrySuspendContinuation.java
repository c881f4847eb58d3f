/*
 * Resume hook for IndexedCollector.emit that saves the resumed value, flags continuationState with
 * its sign bit and re-enters emit with itself.
 */
package app.ui;

public final class RetrySuspendContinuation extends dr.c_2 {
   public Object result;
   public int continuationState;
   public final IndexedCollector owner;

   public RetrySuspendContinuation(IndexedCollector $receiver, br.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
