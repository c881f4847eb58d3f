/*
 * Wraps a one-argument action and a no-argument callback into one no-argument function, so a
 * single call hands a singleton event object to the action and also fires onComplete.
 */
package app.chat.ui;

import app.compose4.EditMode;
import app.language.CloseEvent;
import app.language.SelectEvent;
import chat.messageactions.AttachmentPickerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed event to the action and runs the completion callback, in an order chosen by index.
public final class ConsumerThenCallback implements Function0 {
   public final Function1 action;
   public final int index;
   public final Function0 onComplete;

   /**
    * The two two-callback constructors differ only in parameter order, and neither checks the
    * index, so any value outside 0 to 3 reaches the default branch.
    */
   public ConsumerThenCallback(Function0 var1, Function1 var2, int var3) {
      this.index = var3;
      this.onComplete = var1;
      this.action = var2;
   }

   public ConsumerThenCallback(Function1 var1, Function0 var2, int var3) {
      this.index = var3;
      this.action = var1;
      this.onComplete = var2;
   }

   /**
    * This constructor fixes the index at 3, so invoke only calls onComplete and never the action.
    */
   public ConsumerThenCallback(Function1 var1, AttachmentPickerViewModel var2, Function0 var3) {
      this.index = 3;
      this.action = var1;
      this.onComplete = var3;
   }

   public final Object invoke() {
      switch(this.index) {
      // Indices 0 and 1 notify the action before onComplete, while 2 and the default run
      // onComplete first.
      case 0:
         DateField var4 = DateField.INSTANCE;
         this.action.invoke(var4);
         this.onComplete.invoke();
         return Unit.INSTANCE;
      case 1:
         SelectEvent var2 = SelectEvent.INSTANCE;
         this.action.invoke(var2);
         this.onComplete.invoke();
         return Unit.INSTANCE;
      case 2:
         this.onComplete.invoke();
         CloseEvent var6 = CloseEvent.INSTANCE;
         this.action.invoke(var6);
         return Unit.INSTANCE;
      case 3:
         this.onComplete.invoke();
         return Unit.INSTANCE;
      default:
         this.onComplete.invoke();
         EditMode var1 = EditMode.INSTANCE;
         this.action.invoke(var1);
         return Unit.INSTANCE;
      }
   }
}
