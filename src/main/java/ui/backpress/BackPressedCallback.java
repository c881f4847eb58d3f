/*
 * Back-pressed handler that forwards each handleOnBackPressed call to the supplied function,
 * passing itself as the argument. The base is constructed with true.
 */
package ui.backpress;

import kotlin.jvm.functions.Function1;

public final class BackPressedCallback extends CompletionRequestData {
   public final Function1 onBack;

   public BackPressedCallback(Function1 onBack) {
      super(true);
      this.onBack = onBack;
   }

   @Override
   public final void handleOnBackPressed() {
      this.onBack.invoke(this);
   }
}
