/*
 * Turns one of the owner's three click callbacks into a no-argument function, and reads that
 * callback from owner at call time.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Invokes one of the owner's callbacks, selected by index.
public final class FieldCallbackDispatcher implements Function0 {
   public final int index;
   public final ActionCallbacks owner;

   public FieldCallbackDispatcher(ActionCallbacks var1, int var2) {
      this.index = var2;
      this.owner = var1;
   }

   public final Object invoke() {
      switch(this.index) {
      case 0:
         this.owner.onPrimaryClick.invoke();
         return Unit.INSTANCE;
      case 1:
         this.owner.onSecondaryClick.invoke();
         return Unit.INSTANCE;
      // Every index other than 0 or 1, negatives included, calls onTertiaryClick.
      default:
         this.owner.onTertiaryClick.invoke();
         return Unit.INSTANCE;
      }
   }
}
