package app.ui.files;

import app.ui.compose.IconCalls;

import T0.A_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.Modifier;

import app.analytics4.g_2;

import theme.ChatTheme;
import theme.ChatThemeKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FindFilesButtonContent implements Function2 {
   public static final FindFilesButtonContent INSTANCE = new FindFilesButtonContent();

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ComposerImpl composerImpl;
      // Skips drawing when the low change bits equal 2 and the composer reports it can skip; R()
      // then reuses the previous output.
      if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).B()) {
         composerImpl.skipToGroupEnd();
      } else {
         // The test tag lets UI tests find this icon.
         Modifier modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.ui.Modifier.Companion, "Stream_FindFilesButton");
         r1.c_2 icon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231443, composer, 0);
         String description = g_2.G0(composer, 2132018436);
         A_2 themeLocal = ChatThemeKey.local;
         // The value 384 is a changed-flags mask passed with the arguments, and the tint comes
         // from the current ChatTheme.
         IconCalls.icon(icon, description, modifier, ((ChatTheme) ((ComposerImpl) composer).consume(themeLocal)).iconColor, composer, 384, 0);
      }
      return Unit.INSTANCE;
   }
}
