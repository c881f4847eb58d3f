package app.ui5;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws the logo tinted with the navigator theme's icon colour; one shared
 * instance serves all callers.
 */
public final class LogoIconContent implements Function2 {
   public static final LogoIconContent instance = new LogoIconContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Drawing is skipped via R() only when the low two change bits equal 2 and the composer's
      // B() is true.
      if ((changed & 3) != 2 || !((o_2)composer).B()) {
         // 2131231048 is the logo drawable resource
         M0_2.a(he.e_2.f0(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
      } else {
         ((o_2)composer).R();
      }

      return Unit.INSTANCE;
   }
}
