/*
 * Composable wrapper that calls a screen renderer again with a stored AttachmentItem and callback:
 * kind 0 renders ScreenContent and any other kind renders AttachmentScreens.
 */
package app.ui.files;

import T0.k_2;
import T0.v_2;

import app.compose.screens.ScreenContent;

import attachments.AttachmentScreens;

import picker.option.AttachmentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdateContentWrapper implements Function2 {
   public final int kind;
   public final AttachmentItem state;
   public final int flags;
   public final Function1 callback;

   public UpdateContentWrapper(AttachmentItem state, Function1 callback, int flags, int kind) {
      super();
      this.kind = kind;
      this.state = state;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      k_2 composer = (k_2) composerArg;
      ((Integer) changed).intValue();
      switch (kind) {
         case 0: {
            // flags is ORed with 1 before v_2.K, so flags 6 becomes 7 and flags 7 stays 7.
            int updatedFlags = v_2.K(this.flags | 1);
            ScreenContent.render(this.state, this.callback, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = v_2.K(this.flags | 1);
            AttachmentScreens.render(this.state, this.callback, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
