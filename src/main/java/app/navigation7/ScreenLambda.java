/*
 * Captures the arguments for a ChannelConfig.Content call and makes that call when invoked with a
 * Composer, ignoring the second invoke argument.
 */
package app.navigation7;

import compose.Composer;
import compose.ComposerUtils;

import app.display.Modifier2;

import common.ChannelConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final Modifier2 style;

    public final String text;

    public final String hint;

    public final String label;

    public final Function0 onClick;

    public final int changedBits;

    public final int defaultBits;

    /**
     * The two bit fields come first here, matching the order in which ChannelConfig.Content takes
     * them.
     */
    public ScreenLambda(int changedBits, int defaultBits, Modifier2 style, String text, String hint, String label, Function0 onClick) {
        this.style = style;
        this.text = text;
        this.hint = hint;
        this.label = label;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer callerComposer = (Composer) obj;
        // Setting the low bit means a changedBits of 0 reaches updateChangedFlags as 1.
        int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
        Function0 onClick = this.onClick;
        ChannelConfig.Content(changed, this.defaultBits, callerComposer, this.style, this.text, this.hint, this.label, onClick);
        return Unit.INSTANCE;
    }
}
