/*
 * Zero-argument callback that passes a stored AttachmentItem to a one-argument function and
 * returns Unit.
 */
package app.ui.files;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import picker.option.AttachmentItem;

public final class DispatchAction implements Function0 {
   public final AttachmentItem argument;
   public final int kind;
   public final Function1 function;

   public DispatchAction(Function1 function, AttachmentItem item, int kind) {
      super();
      this.kind = kind;
      this.function = function;
      this.argument = item;
   }

   @Override
   public final Object invoke() {
      // Both branches make the same call, so kind does not change the outcome: kind 7 and kind 0
      // behave alike.
      switch (this.kind) {
         case 0:
            this.function.invoke(this.argument);
            return Unit.INSTANCE;
         default:
            this.function.invoke(this.argument);
            return Unit.INSTANCE;
      }
   }
}
