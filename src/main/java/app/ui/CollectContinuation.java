/*
 * Carries the saved locals of a suspended BatchRunner.run call: several collections, two
 * iterators, the current PendingEntry and an action. On resume it records the result, sets the
 * sign bit of continuationState and calls run again with itself.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class CollectContinuation extends dr.c_2 {
   public Object result;
   public int[] indices;
   public Collection items;
   public Collection collected;
   public ChatViewState collector;
   public Collection first;
   public Collection second;
   public Iterator iterator;
   public Iterator remaining;
   public PendingEntry current;
   public BatchRunner source;
   public Function2 action;
   public int continuationState;
   public final BatchRunner owner;

   public CollectContinuation(BatchRunner $receiver, dr.c_2 $completion) {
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
