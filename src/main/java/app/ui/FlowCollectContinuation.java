/*
 * Saves the locals of a suspended SequentialRunner.run call: a collection, its iterator, a buffer
 * and an action. Resuming stores the value, flags the state and calls run again with itself.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class FlowCollectContinuation extends dr.c_2 {
   public int continuationState;
   public Object result;
   public Collection collection;
   public Iterator iterator;
   public Collection buffer;
   public Function2 action;
   public SequentialRunner source;
   public final SequentialRunner owner;

   public FlowCollectContinuation(SequentialRunner $receiver, dr.c_2 $completion) {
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
