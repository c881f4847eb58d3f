/*
 * Composable content that renders a button whose click runs onDismiss and whose content is a
 * remembered RichTextLambda built from the title and this index. Indices 0 and 1 leave button
 * colors unset. Index 2 and above build a color scheme from the theme's contentColor and pass it
 * in. Each branch skips drawing when the flags' low bits are 2 and the composer is skipping.
 */
package app.chat.ui;

import compose.Composer;
import compose.ComposerImpl;
import compose.ComposableSlotKey;
import app.analytics4.KClassUtils;
import compose.lambdas.ComposableLambda;
import compose.lambdas.ComposableLambdaFactory;
import theme.ChatTheme;
import theme.ChatThemeKey;
import widgets.ButtonColorScheme;
import widgets.ButtonShapes;
import layout.ArrangementSpacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Button whose label shows the title; the last variant uses the theme's content color.
public final class StringTitleContent implements Function2 {
   public final int index;
   public final Function0 onDismiss;
   public final String title;

   public StringTitleContent(Function0 var1, String var2, int var3) {
      this.index = var3;
      this.onDismiss = var1;
      this.title = var2;
   }

   public final Object invoke(Object var1, Object var2) {
      // Read once before the switch so every branch gives the same title to its RichTextLambda.
      String var3 = this.title;
      switch(this.index) {
      case 0: {
         Composer var8 = (Composer)var1;
         int var4 = ((Number)var2).intValue();
         if ((var4 & 3) != 2 || !((ComposerImpl)var8).isSkipping()) {
            // Each branch remembers its label lambda under its own key and passes its own index to
            // RichTextLambda, so the three variants keep separate remembered lambdas.
            ComposableLambda var7 = ComposableLambdaFactory.rememberLambda(178678355, new RichTextLambda(var3, 0), var8);
            KClassUtils.button(this.onDismiss, null, false, null, null, null, null, var7, var8, 805306368, 510);
         } else {
            ((ComposerImpl)var8).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Composer var8 = (Composer)var1;
         int var4 = ((Number)var2).intValue();
         if ((var4 & 3) != 2 || !((ComposerImpl)var8).isSkipping()) {
            ComposableLambda var7 = ComposableLambdaFactory.rememberLambda(827271125, new RichTextLambda(var3, 1), var8);
            KClassUtils.button(this.onDismiss, null, false, null, null, null, null, var7, var8, 805306368, 510);
         } else {
            ((ComposerImpl)var8).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer var8 = (Composer)var1;
         int var4 = ((Number)var2).intValue();
         if ((var4 & 3) != 2 || !((ComposerImpl)var8).isSkipping()) {
            ArrangementSpacing var5 = ButtonShapes.contentSpacing;
            ComposableSlotKey var9 = ChatThemeKey.key;
            // Only the second colour argument is supplied, taken from the ChatTheme read through
            // ChatThemeKey; the other colour slots are 0L.
            ButtonColorScheme var14 = ButtonShapes.buttonColors(0L, ((ChatTheme)((ComposerImpl)var8).consume(var9)).contentColor, 0L, 0L, var8, 13);
            ComposableLambda var7 = ComposableLambdaFactory.rememberLambda(1355034293, new RichTextLambda(var3, 2), var8);
            // The colour scheme fills the fifth argument, which the other branches leave null, and
            // the final integer is 494 here against 510 there.
            KClassUtils.button(this.onDismiss, null, false, null, var14, null, null, var7, var8, 805306368, 494);
         } else {
            ((ComposerImpl)var8).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
