/*
 * Saved locals of a suspended CardScope.loadItems call, a flow and an IndexedValue. Resuming
 * stores the value, sets the sign bit and re-enters loadItems with itself.
 */
package app.ui;

import kotlin.collections.IndexedValue;

public final class ItemsContinuation extends dr.c_2 {
   public Ns.c_2 flow;
   public IndexedValue indexedValue;
   public int continuationState;
   public Object result;
   public final CardScope owner;
   public CardScope source;

   public ItemsContinuation(CardScope $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.loadItems(null, this);
   }
}
