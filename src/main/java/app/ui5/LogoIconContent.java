/*
 * Composable content that draws the logo icon tinted with the theme navigator's iconTint, or skips
 * drawing when the composer allows it.
 */
package app.ui5;

import app.ui.compose.IconCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoIconContent implements Function2 {
   public static final LogoIconContent instance = new LogoIconContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Drawing is skipped only when the low two bits of changed equal 2 and the composer is
      // skipping. For example, changed=6 gives 6&3=2, so with skipping on it jumps to the group
      // end, while changed=1 always draws.
      if ((changed & 3) != 2 || !((ComposerImpl)composer).getSkipping()) {
         // 2131231048 is the logo drawable resource
         IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
      } else {
         ((ComposerImpl)composer).skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
