package app.ui.composables;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Three shared instances that differ only by index; every branch draws the same icon resource
 * tinted with the theme icon tint.
 */
public final class PreviewSingletons implements Function2 {
    public final int index;
    public static final PreviewSingletons first = new PreviewSingletons(0);
    public static final PreviewSingletons second = new PreviewSingletons(1);
    public static final PreviewSingletons third = new PreviewSingletons(2);

    public PreviewSingletons(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Branches are identical, so first, second and third render the same content.
        switch (this.index) {
            case 0:
                k_2 p = (k_2) obj;
                // Skip drawing when the changed flags allow it and the composer is skipping
                if (((((Number)obj2).intValue() & 3) == 2) && ((o_2)p).B()) {
                    ((o_2)p).R();
                } else {
                    // The trailing 48 and 4 are passed through unchanged to the icon call; keep
                    // them paired with its argument order.
                    M0_2.a(he.e_2.f0(2131231048, p, 0), null, null, ThemeLocals.readNavigator(p).colors.iconTint, p, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                k_2 p2 = (k_2) obj;
                if (((((Number)obj2).intValue() & 3) == 2) && ((o_2)p2).B()) {
                    ((o_2)p2).R();
                } else {
                    M0_2.a(he.e_2.f0(2131231048, p2, 0), null, null, ThemeLocals.readNavigator(p2).colors.iconTint, p2, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                k_2 p3 = (k_2) obj;
                if (((((Number)obj2).intValue() & 3) == 2) && ((o_2)p3).B()) {
                    ((o_2)p3).R();
                } else {
                    M0_2.a(he.e_2.f0(2131231048, p3, 0), null, null, ThemeLocals.readNavigator(p3).colors.iconTint, p3, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
