/*
 * Stateless singleton that, when invoked as a composable function, returns the smallStyle
 * TextStyle of the typography held by ThemeLocals.defaults, calling X before the read and p(false)
 * after it.
 */
package app.contentcards;

import app.metrics.ThemeLocals;
import app.metrics.TypographySet;
import compose.Composer;
import compose.ComposerImpl;
import kotlin.jvm.functions.Function2;
import ui.text.TextStyle;

public final class ThemeLookup implements Function2 {
    public static final ThemeLookup INSTANCE = new ThemeLookup();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.X(-2125497281);
        // The typography value must be a TypographySet, or the cast fails.
        TextStyle textStyle = ((TypographySet) ThemeLocals.defaults.typography.value).smallStyle;
        composerImpl.p(false);
        return textStyle;
    }
}
