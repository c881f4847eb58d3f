/*
 * A deferred call to ChatError.ErrorText. The constructor captures a modifier, a font size, a
 * TextStyling, a long value and two ints, and invoke replays them with the composer it receives.
 */
package app.chat6;

import app.chat.ui7.ChatError;

import compose.ComposerScope;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import text.TextStyling;

import app.display.Modifier2;

public final class ConfigLambda implements Function2 {
    public final TextStyling $clipboardHandler;
    public final int $st;
    public final Modifier2 $state;
    public final float $titleFontSize;
    public final int $$changed;
    public final long $visibility;

    public ConfigLambda(Modifier2 modifier2, float f, TextStyling textStyling, long j, int i, int i2) {
        this.$state = modifier2;
        this.$titleFontSize = f;
        this.$clipboardHandler = textStyling;
        this.$visibility = j;
        this.$$changed = i;
        this.$st = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Number) obj2).intValue();
        // Only $$changed gets its low bit set before updateChanged; $st passes through unchanged
        // as the trailing argument, so swapping the two ints would corrupt both.
        int changed = ComposerUtils.updateChanged(this.$$changed | 1);
        int i = this.$st;
        ChatError.ErrorText(this.$state, this.$titleFontSize, this.$clipboardHandler, this.$visibility, composer, changed, i);
        return Unit.INSTANCE;
    }
}
