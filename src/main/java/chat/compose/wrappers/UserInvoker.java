/*
 * Keeps one UserComposablesKt.UserItem call's arguments plus three flag words, and replays the
 * call when invoked with a Composer, returning Unit. invoke ignores the int it receives. The first
 * two captured words are recomputed and the third is forwarded as captured.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import screens.UserComposablesKt;

import modifier.Modifier2;

import lambdas.ComposableLambda;

import io.getstream.chat.android.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

import options.DisplayOptions;

public final class UserInvoker implements Function2 {
    /**
     * Three flag words are kept because UserItem takes three, and they reach the call in the order
     * $$changed, $$changed1, $$changed2.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final User user;
    public final Modifier2 modifier;
    public final ContentScale style;
    public final TextStyle color;
    public final String fontWeight;
    public final boolean textDecoration;
    public final DisplayOptions textAlign;
    public final long fontFamily;
    public final ComposableLambda fontStyle;
    public final Function0 letterSpacing;

    public UserInvoker(User user, Modifier2 modifier, ContentScale style, TextStyle color, String fontWeight, boolean textDecoration, DisplayOptions textAlign, long fontFamily, ComposableLambda fontStyle, Function0 letterSpacing, int changed, int changed1, int changed2) {
        this.user = user;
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
        this.$$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word has its lowest bit set before updateChangedFlags, so 4 becomes 5;
        // the second word is updated without that bit.
        int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        int changed1 = ComposerUtils.updateChangedFlags(this.$$changed1);
        Function0 function0 = this.letterSpacing;
        // $$changed2 is passed through directly, without updateChangedFlags.
        UserComposablesKt.UserItem(this.user, this.modifier, this.style, this.color, this.fontWeight, this.textDecoration, this.textAlign, this.fontFamily, this.fontStyle, function0, composer, changed, changed1, this.$$changed2);
        return Unit.INSTANCE;
    }
}
