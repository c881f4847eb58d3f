/*
 * Holds the size constants and the default button colors for actions. buttonColors resolves a
 * primary and a secondary color, taking each from the navigator's color scheme when its $default
 * bit is set. It then passes both colors, together with a copy of each made by m1.q_2.b with
 * 0.38f, to ResponseMapper.toComposeColors.
 */
package app.ui.nav2;

import app.analytics4.ResponseMapper;
import app.metrics.ThemeLocals;

public abstract class ActionDefaults {

    public static final v0.n0_2 contentPadding = androidx.compose.foundation.layout.d_2.c(0.0f, 8.0f, 8.0f, 0.0f, 9);
    public static final float HorizontalPadding = 14.0f;

    // Bit 0 and bit 1 of $default select the theme colors instead of the given ones.
    public static final Q0.U_2 buttonColors(long primaryColor, long secondaryColor, T0.k_2 composer, int $changed, int $default) {
        T0.o_2 comp7 = (T0.o_2)composer;
        // This call, with its fixed key, is paired with p(false) before the return, so any new
        // early return must also call p(false).
        comp7.X(1242452976);
        // For example, $default = 1 takes primary from the theme and keeps the given secondary,
        // while $default = 3 takes both from the theme.
        long primaryColor2 = (($default & 1) != 0 ? ThemeLocals.readNavigator(comp7).colorScheme().primary() : primaryColor);
        long secondaryColor2 = (($default & 2) != 0 ? ThemeLocals.readNavigator(comp7).colorScheme().secondary() : secondaryColor);
        Q0.U_2 temp4 = ResponseMapper.toComposeColors(primaryColor2, secondaryColor2, m1.q_2.b(primaryColor2, 0.38f), m1.q_2.b(secondaryColor2, 0.38f), comp7, 0, 0);
        comp7.p(false);
        return temp4;
    }


    public static final float MinWidth = 48.0f;
    public static final float MaxWidth = 104.0f;
    public static final float Spacing = 7.0f;
    public static final float SmallSpacing = 4.0f;
    public static final float TinySpacing = 2.0f;
    /**
     * Evaluates to 3.0f.
     */
    public static final float TinyPlusOne = TinySpacing + 1;

    static {
        // Runs once at class load and reads the holder's color scheme; the result is discarded.
        ThemeLocals.holder.get().navigator().colorScheme();
    }
}
