/*
 * Draws a string using primary or secondary theme text colors and strong or plain typography,
 * chosen by one flag. When parameters are unchanged and the composer is skipping, it emits
 * nothing. Otherwise each color lookup runs inside its own replace group with a distinct key, so
 * flipping the flag replaces the group instead of reusing mismatched slots.
 */
package app.ui.compose2;

import app.text.ColumnIndexes;

import compose.text.TextStyle;

import app.metrics.ThemeLocals;

import compose.Composer;
import compose.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows a text styled as primary or secondary.
 */
public final class ThemedTextLambda implements Function2 {
    public final boolean enabled;

    public final String text;

    public ThemedTextLambda(boolean isPrimary, String text) {
        enabled = isPrimary;
        this.text = text;
    }

    @Override
    public Object invoke(Object _innerParam1, Object _innerParam2) {
        final int dirty = ((Number) _innerParam2).intValue();
        final Composer composer = (Composer) _innerParam1;

        // A low-bits value of 2 means the parameters are unchanged, so an already composed group
        // can be skipped as a whole.
        if ((dirty & 3) == 2 && (((ComposerImpl) composer)).getSkipping()) {
            (((ComposerImpl) composer)).skipToGroupEnd();
        } else {
            final boolean isPrimary = enabled;
            final String label = text;

            long color;
            if (isPrimary) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The distinct keys 247962900 and 248053234 separate the two branches. Each group
                // must be closed with end before the next call.
                composerImpl.startReplaceGroup(247962900);
                color = ThemeLocals.current(composerImpl).textColors().primary();
                composerImpl.end(false);
            } else {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(248053234);
                color = ThemeLocals.current(composerImpl).textColors().secondary();
                composerImpl.end(false);
            }

            TextStyle style;
            if (isPrimary) {
                // Typography is read without the composer, so this choice needs no replace group.
                style = ThemeLocals.typography.get().strongText().toTextStyle();
            } else {
                style = ThemeLocals.typography.get().plainText().toTextStyle();
            }

            // The 1012 mask marks every null, zero and false argument as defaulted, which leaves
            // label, style and color as the only values actually used.
            ColumnIndexes.StyledText(label, style, null, color, null, 0, false, 0, 0, composer, 0, 1012);
        }

        return Unit.INSTANCE;
    }
}
