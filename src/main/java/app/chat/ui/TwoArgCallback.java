/*
 * Composable slot content that forwards a no-argument callback and a one-argument callback to a
 * screen composable chosen by index. Only the first invoke argument is read, and it is cast to the
 * Composer passed to that screen. Each call also passes a flags value computed from a fixed
 * constant.
 */
package app.chat.ui;

import compose.Composer;
import compose.ComposerUtils;
import app.ui.shared.ComposeScreens;
import app.ui.compose4.ComposeHelpers;
import app.ui.screens.CallbackScreens;
import app.analytics4.ProfileSheets;
import app.gallery.GalleryScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders one of several composables chosen by index, passing both callbacks.
public final class TwoArgCallback implements Function2 {
   public final Function1 argCallback;
   public final int index;
   public final Function0 noArgCallback;

   /**
    * The two constructors differ only in the order of the callbacks, and the index always comes
    * from the last int.
    */
   public TwoArgCallback(Function0 var1, Function1 var2, int var3, int var4) {
      this.index = var4;
      this.noArgCallback = var1;
      this.argCallback = var2;
   }

   public TwoArgCallback(Function1 var1, Function0 var2, int var3, int var4) {
      this.index = var4;
      this.argCallback = var1;
      this.noArgCallback = var2;
   }

   public final Object invoke(Object var1, Object var2) {
      int var3 = this.index;
      Composer var4 = (Composer)var1;
      switch(var3) {
      case 0:
         // Each branch passes updateChangedFlags of a fixed per-branch constant (7, 1 or 49)
         // first, then the composer, then the no-argument and one-argument callbacks in that
         // order.
         androidx.work.D_2.b(ComposerUtils.updateChangedFlags(7), var4, this.noArgCallback, this.argCallback);
         return Unit.INSTANCE;
      case 1:
         androidx.work.D_2.a(ComposerUtils.updateChangedFlags(7), var4, this.noArgCallback, this.argCallback);
         return Unit.INSTANCE;
      case 2:
         ComposeScreens.ProfileEditScreen(ComposerUtils.updateChangedFlags(1), var4, this.noArgCallback, this.argCallback);
         return Unit.INSTANCE;
      case 3: {
         // Follows the same flow as the other branches; only the constant 49 and the target screen
         // differ.
         int var5 = ComposerUtils.updateChangedFlags(49);
         Function1 var6 = this.argCallback;
         ComposeHelpers.ScreenScaffold(var5, var4, this.noArgCallback, var6);
         return Unit.INSTANCE;
      }
      case 4:
         ProfileSheets.ProfileSheet(ComposerUtils.updateChangedFlags(1), var4, this.noArgCallback, this.argCallback);
         return Unit.INSTANCE;
      case 5: {
         int var5 = ComposerUtils.updateChangedFlags(1);
         Function1 var6 = this.argCallback;
         GalleryScreensKt.ImagineGalleryScreen(var5, var4, this.noArgCallback, var6);
         return Unit.INSTANCE;
      }
      // Index 6, and any value not matched above, renders CallbackScreen.
      default:
         CallbackScreens.CallbackScreen(ComposerUtils.updateChangedFlags(7), var4, this.noArgCallback, this.argCallback);
         return Unit.INSTANCE;
      }
   }
}
