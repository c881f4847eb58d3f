/*
 * Reads the current theme during composition, wrapping each read in its own replaceable group, and
 * keeps the default typography in a static field.
 */
package app.metrics;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import theme.AppTheme;
import theme.PackedTheme;
import theme.AppTypography;

public abstract class ThemeLocals {
    /**
     * Set once, when the class initializes, from AppTheme's default typography.
     */
    public static final AppTypography typography = AppTheme.INSTANCE.getDefaultTypography();

    public static PackedTheme readNavigator(Composer composer) {
        // startReplaceGroup and endReplaceGroup must stay paired around the read; this fixed key
        // identifies the group and differs from the key in readEnabled.
        composer.startReplaceGroup(-641834751);
        PackedTheme value = new PackedTheme(AppTheme.INSTANCE.getCurrent(composer, 0));
        composer.endReplaceGroup();
        return value;
    }

    /** The theme's colours and typography, as readNavigator. */
    public static PackedTheme current(Composer composer) {
        return readNavigator(composer);
    }

    /** True while the light colours are shown. */
    public static boolean readEnabled(Composer composer) {
        composer.startReplaceGroup(-1294612264);
        // Negates the system dark-theme check, so a dark system setting gives false.
        boolean value = !DarkThemeKt.isSystemInDarkTheme(composer, 0);
        composer.endReplaceGroup();
        return value;
    }
}
