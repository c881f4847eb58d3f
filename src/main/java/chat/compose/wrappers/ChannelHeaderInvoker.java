/*
 * Holds every argument for one ChatUiKt.ChannelHeader call so the call can be replayed later as a
 * two-argument function of a Composer and an int. The constructor only stores values. invoke casts
 * the first argument to Composer, unboxes and discards the second, recomputes the two flag words
 * and forwards everything in the stored order, returning Unit.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import app.chat.ui7.ChatUiKt;

import lambdas.ComposableLambda;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

import options.DisplayOptions;

public final class ChannelHeaderInvoker implements Function2 {
    /**
     * $$changed and $$changed1 are the flag words captured with the arguments; invoke reads these
     * rather than the int it receives.
     */
    public final int $$changed;
    public final int $$changed1;
    public final Channel channel;
    public final User currentUser;
    public final Modifier2 modifier;
    public final ContentScale style;
    public final TextStyle color;
    public final TextStyle fontWeight;
    public final boolean textDecoration;
    public final DisplayOptions textAlign;
    public final ComposableLambda fontFamily;
    public final String fontStyle;
    public final Function0 letterSpacing;

    public ChannelHeaderInvoker(Channel channel, User currentUser, Modifier2 modifier, ContentScale style, TextStyle color, TextStyle fontWeight, boolean textDecoration, DisplayOptions textAlign, ComposableLambda fontFamily, String fontStyle, Function0 letterSpacing, int changed, int changed1) {
        this.channel = channel;
        this.currentUser = currentUser;
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.fontWeight = fontWeight;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException for any other type, and the unboxing after it
        // requires an Integer whose value is then not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the lowest bit of the first flag word before updateChangedFlags, so a
        // stored 6 enters as 7.
        int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        // The second flag word goes through updateChangedFlags without having its lowest bit set.
        int changed1 = ComposerUtils.updateChangedFlags(this.$$changed1);
        String str = this.fontStyle;
        Function0 function0 = this.letterSpacing;
        ChatUiKt.ChannelHeader(this.channel, this.currentUser, this.modifier, this.style, this.color, this.fontWeight, this.textDecoration, this.textAlign, this.fontFamily, str, function0, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
