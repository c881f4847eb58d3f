/*
 * Holds the locals of a suspended FocusController.load call: page size and index, a config, a
 * pager, items and two ActionReceiver2 holders. Resuming stores the value in resultValue, sets the
 * sign bit and calls the static load with the owner and itself.
 */
package app.ui;

import java.util.List;

import app.focus.FocusController;

public final class ResumeContinuation extends dr.c_2 {
   public int continuationState;
   public Object resultValue;
   public final FocusController owner;
   public boolean initialized;
   public ActionReceiver2 refreshState;
   public ActionReceiver2 loadStateHolder;
   public int pageSize;
   public int pageIndex;
   public FocusController source;
   public LoadConfig config;
   public DefaultOnLoaded pager;
   public List items;

   public ResumeContinuation(FocusController $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.resultValue = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return FocusController.load(this.owner, null, 0, 0, false, null, null, null, this);
   }
}
