/*
 * Turns a view model and an index into a click handler that posts one of two singleton actions to
 * handleAction.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends one of two fixed actions to the view model.
public final class SelectionCallback implements Function0 {
   public final int index;
   public final SettingsViewModel viewModel;

   public SelectionCallback(SettingsViewModel var1, int var2) {
      this.index = var2;
      this.viewModel = var1;
   }

   public final Object invoke() {
      switch(this.index) {
      case 0:
         DateRange var2 = DateRange.INSTANCE;
         this.viewModel.handleAction(var2);
         return Unit.INSTANCE;
      // Every index other than 0 sends ChatViewModel4.INSTANCE, so a new action needs its own case
      // before this default.
      default:
         ChatViewModel4 var1 = ChatViewModel4.INSTANCE;
         this.viewModel.handleAction(var1);
         return Unit.INSTANCE;
      }
   }
}
