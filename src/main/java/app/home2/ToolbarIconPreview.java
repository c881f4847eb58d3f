package app.home2;

import Q0.M0_2;
import app.dimens.Dimens;
import app.dimens.Spacing;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class holds three icon previews, picked by the int stored in each static instance.
 */
public final class ToolbarIconPreview implements Function2 {
    public final int $$delegatingConstructors;
    public static final ToolbarIconPreview SMALL = new ToolbarIconPreview(0);
    public static final ToolbarIconPreview EMPTY = new ToolbarIconPreview(1);
    public static final ToolbarIconPreview LARGE = new ToolbarIconPreview(2);

    public ToolbarIconPreview(int i) {
        this.$$delegatingConstructors = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        f1.o_2 companion = f1.o_2.a;
        // 0 is the small icon, 1 the empty one, and any other value the large one.
        switch (this.$$delegatingConstructors) {
            case 0: {
                T0.k_2 composer = (T0.k_2) p0;
                T0.o_2 composerImpl;
                // The skip check: low bits equal to 2 with B() true lets the group be skipped, so
                // nothing is emitted.
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (T0.o_2) composer).B()) {
                    composerImpl.R();
                } else {
                    // The modifier applies the X32 size, then the accent background with shape
                    // D0.f_2.a, then X4 inner padding. The order matters because padding goes
                    // inside the background.
                    f1.r_2 modifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.l(companion,
                            Spacing.X32.value), ThemeLocals.readNavigator(composer).surfaces().accent(), D0.f_2.a), Dimens.X4.value);
                    M0_2.a(he.e_2.f0(2131231078, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).icons().onAccent(), composer, 48, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                T0.k_2 content = (T0.k_2) p0;
                T0.o_2 composerImpl;
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (T0.o_2) content).B()) {
                    composerImpl.R();
                } else {
                    // Emits nothing; only a value is read, so the preview stays blank.
                    int value = V9.b_2.a;
                }
                return Unit.INSTANCE;
            }
            default: {
                T0.k_2 composer2 = (T0.k_2) p0;
                T0.o_2 composerImpl;
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (T0.o_2) composer2).B()) {
                    composerImpl.R();
                } else {
                    // Same layout as the small variant, but at X48 size with X6 padding and a
                    // different drawable.
                    f1.r_2 modifier2 = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.l(companion,
                            Spacing.X48.value), ThemeLocals.readNavigator(composer2).surfaces().accent(), D0.f_2.a), Dimens.X6.value);
                    M0_2.a(he.e_2.f0(2131231217, composer2, 0), null, modifier2, ThemeLocals.readNavigator(composer2).icons().onAccent(), composer2, 48, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
