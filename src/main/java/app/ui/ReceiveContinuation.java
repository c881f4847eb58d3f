/*
 * Resume hook for MappingCollector.emit: it stores the resumed value, sets the state word's sign
 * bit and calls emit again with itself as the continuation.
 */
package app.ui;

import app.chat.ui.MappingCollector;

public final class ReceiveContinuation extends dr.c_2 {
   public Object result;
   public int continuationState;
   public final MappingCollector collector;

   public ReceiveContinuation(MappingCollector $receiver, br.c_2 $completion) {
      super($completion);
      this.collector = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
