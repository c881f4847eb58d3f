/*
 * Replays one ScreenComposablesKt.FallbackContent call with the stored text, modifier, scale,
 * style, long value and callback, returning Unit once invoke receives a Composer.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import app.compose.screens.ScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

public final class TextInvoker implements Function2 {
    public final String text;
    public final Modifier2 style;
    public final ContentScale textSize;
    public final TextStyle color;
    public final long fontWeight;
    public final Function0 textDecoration;

    public TextInvoker(String text, Modifier2 style, ContentScale textSize, TextStyle color, long fontWeight, Function0 textDecoration, int flags) {
        this.text = text;
        this.style = style;
        this.textSize = textSize;
        this.color = color;
        this.fontWeight = fontWeight;
        this.textDecoration = textDecoration;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flag word is the fixed 49, which is 48 with the lowest bit added. This is the same
        // 48 that ConditionalContentInvoker passes to FallbackContent, and the incoming int does
        // not affect it.
        int changed = ComposerUtils.updateChangedFlags(49);
        ScreenComposablesKt.FallbackContent(this.text, this.style, this.textSize, this.color, this.fontWeight, this.textDecoration, composer, changed);
        return Unit.INSTANCE;
    }
}
