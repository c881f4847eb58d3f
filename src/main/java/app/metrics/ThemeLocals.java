package app.metrics;

import compose.Composer;
import compose.ComposerImpl;

public abstract class ThemeLocals {
    public static final AppTypography typography = TypographyDefaults.createDefaults();

    public static ColorPalette readNavigator(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each read is wrapped in its own replace group with a fixed key, and the group is closed
        // before returning, so groups stay balanced.
        composerImpl.startReplaceGroup(-641834751);
        ColorPalette value = (ColorPalette) composerImpl.consume(ThemeHost.lightColors);
        composerImpl.end(false);
        return value;
    }

    public static boolean readEnabled(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1294612264);
        // Unboxing throws if the local holds null, so darkColors must always provide a Boolean.
        boolean value = (Boolean) composerImpl.consume(ThemeHost.darkColors);
        composerImpl.end(false);
        return value;
    }
}
