/*
 * Saved state for a suspended DateField.run call, holding the current IndexedValue. Resuming
 * records the value, sets continuationState's sign bit and calls run again with this object.
 */
package app.ui;

import kotlin.collections.IndexedValue;

public final class IndexedCollectContinuation extends dr.c_2 {
   public Object result;
   public IndexedValue indexedValue;
   public DateField source;
   public int continuationState;
   public final DateField owner;

   public IndexedCollectContinuation(DateField $receiver, br.c_2 $completion) {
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
