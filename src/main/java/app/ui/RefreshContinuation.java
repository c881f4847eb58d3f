/*
 * Has the same resume shape for MappingCollector.emit as ReceiveContinuation: it saves the value,
 * sets the sign bit and re-enters emit through the refresher field.
 */
package app.ui;

import app.chat.ui.MappingCollector;

public final class RefreshContinuation extends dr.c_2 {
   public Object result;
   public int continuationState;
   public final MappingCollector refresher;

   public RefreshContinuation(MappingCollector $receiver, br.c_2 $completion) {
      super($completion);
      this.refresher = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.refresher.emit(null, this);
   }
}
