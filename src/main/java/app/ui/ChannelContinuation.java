/*
 * Keeps the locals of a suspended DateRange.onIndexedItem call, including the current
 * IndexedValue. Resuming stores the result, sets the state word's sign bit and re-enters
 * onIndexedItem with this object.
 */
package app.ui;

import kotlin.collections.IndexedValue;

public final class ChannelContinuation extends dr.c_2 {
   public int continuationState;
   public Object result;
   public IndexedValue indexedValue;
   public DateRange source;
   public final DateRange owner;

   public ChannelContinuation(DateRange $receiver, br.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.onIndexedItem(null, this);
   }
}
