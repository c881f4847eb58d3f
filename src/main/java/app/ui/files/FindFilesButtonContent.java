/*
 * Composable body, shared through a single instance, that draws one icon. The icon carries a
 * modifier built with the string Stream_FindFilesButton and is tinted with the ChatTheme
 * iconColor.
 */
package app.ui.files;

import Q0.M0_2;

import T0.A_2;
import T0.k_2;
import T0.o_2;

import f1.r_2;

import app.analytics4.g_2;

import theme.ChatTheme;
import theme.ChatThemeKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FindFilesButtonContent implements Function2 {
   public static final FindFilesButtonContent INSTANCE = new FindFilesButtonContent();

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      k_2 composer = (k_2) composerArg;
      o_2 composerImpl;
      // If the low two bits of changed equal 2 and composerImpl.B() is true, only R() runs and
      // nothing is drawn. For example, changed 6 gives 6 & 3 = 2.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (o_2) composer).B()) {
         composerImpl.R();
      } else {
         r_2 modifier = androidx.compose.ui.platform.a_2.a(f1.o_2.a, "Stream_FindFilesButton");
         r1.c_2 icon = he.e_2.f0(2131231443, composer, 0);
         String description = g_2.G0(composer, 2132018436);
         // The color comes from the ChatTheme object that the composer returns for
         // ChatThemeKey.local.
         A_2 themeLocal = ChatThemeKey.local;
         M0_2.a(icon, description, modifier, ((ChatTheme) ((o_2) composer).k(themeLocal)).iconColor, composer, 384, 0);
      }
      return Unit.INSTANCE;
   }
}
