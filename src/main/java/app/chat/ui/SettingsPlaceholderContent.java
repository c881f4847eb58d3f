/*
 * Composable slot content that draws a single icon chosen by index, with the seven shared
 * instances covering indices 0 to 6. Indices 0 to 5 load one painter and one string resource and
 * render them as a PainterIcon using the palette's icon color. Index 6, and any other value, draws
 * a different drawable through ChatImage.draw in the same color and with no label. Each branch
 * first checks the changed flags and may skip drawing entirely.
 */
package app.chat.ui;

import painter.Painter;
import resources.Encoder;
import app.analytics4.KClassUtils;
import app.metrics.ThemeLocals;
import app.ui.nav2.PainterIcon;
import compose.Composer;
import compose.ComposerImpl;
import graphics.DpValue;
import widgets.ChatImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Icon content; all variants but the last draw the same labelled icon.
public final class SettingsPlaceholderContent implements Function2 {
   /**
    * The class holds only an immutable index, so one shared instance per variant serves every
    * caller.
    */
   public static final SettingsPlaceholderContent variant0 = new SettingsPlaceholderContent(0);
   public static final SettingsPlaceholderContent variant1 = new SettingsPlaceholderContent(1);
   public static final SettingsPlaceholderContent variant2 = new SettingsPlaceholderContent(2);
   public static final SettingsPlaceholderContent variant3 = new SettingsPlaceholderContent(3);
   public static final SettingsPlaceholderContent variant4 = new SettingsPlaceholderContent(4);
   public static final SettingsPlaceholderContent variant5 = new SettingsPlaceholderContent(5);
   public static final SettingsPlaceholderContent variant6 = new SettingsPlaceholderContent(6);
   /**
    * Selects the branch in invoke: 0 to 5 give the labelled icon, and anything else gives the
    * unlabelled one.
    */
   public final int index;

   public SettingsPlaceholderContent(int var1) {
      this.index = var1;
   }

   /**
    * var1 is the Composer and var2 the changed-flags number. Both are cast without checks, so
    * other argument types throw ClassCastException.
    */
   public final Object invoke(Object var1, Object var2) {
      switch(this.index) {
      case 0: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         // Draws unless the low two bits of the flags equal 2 and the composer is skipping. For
         // example, flags 6 give 6 & 3 = 2, so a skipping composer jumps to the group end, while
         // flags 0 or 1 always draw.
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            // Cases 0 to 5 use the same drawable and string resource ids and so produce identical
            // output; changing the icon means editing each of them.
            Painter var7 = Encoder.loadPainter(2131231041, var9, 0);
            String var10 = KClassUtils.stringResource(var9, 2132017297);
            // The icon color is read from the palette on every draw that is not skipped, then
            // wrapped in DpValue before it goes to PainterIcon.
            long var5 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var8 = new DpValue(var5);
            (new PainterIcon(var7, var10, var8)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            Painter var6 = Encoder.loadPainter(2131231041, var9, 0);
            String var8 = KClassUtils.stringResource(var9, 2132017297);
            long var4 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var10 = new DpValue(var4);
            (new PainterIcon(var6, var8, var10)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 2: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            Painter var10 = Encoder.loadPainter(2131231041, var9, 0);
            String var5 = KClassUtils.stringResource(var9, 2132017297);
            long var6 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var8 = new DpValue(var6);
            (new PainterIcon(var10, var5, var8)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 3: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            Painter var10 = Encoder.loadPainter(2131231041, var9, 0);
            String var8 = KClassUtils.stringResource(var9, 2132017297);
            long var6 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var4 = new DpValue(var6);
            (new PainterIcon(var10, var8, var4)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 4: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            Painter var8 = Encoder.loadPainter(2131231041, var9, 0);
            String var7 = KClassUtils.stringResource(var9, 2132017297);
            long var4 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var10 = new DpValue(var4);
            (new PainterIcon(var8, var7, var10)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 5: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            Painter var5 = Encoder.loadPainter(2131231041, var9, 0);
            String var8 = KClassUtils.stringResource(var9, 2132017297);
            long var6 = ThemeLocals.readNavigator(var9).palette().iconColor();
            DpValue var10 = new DpValue(var6);
            (new PainterIcon(var5, var8, var10)).render(var9);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer var9 = (Composer)var1;
         int var3 = ((Number)var2).intValue();
         if ((var3 & 3) != 2 || !((ComposerImpl)var9).isSkipping()) {
            // Uses a second drawable id and passes null for both arguments after the painter,
            // where the other branches supply a label. The trailing integers go to ChatImage.draw
            // unchanged.
            ChatImage.draw(Encoder.loadPainter(2131231048, var9, 0), null, null, ThemeLocals.readNavigator(var9).palette().iconColor(), var9, 48, 4);
         } else {
            ((ComposerImpl)var9).skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
