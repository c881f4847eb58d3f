/*
 * Captures the arguments of one RewardDaoFactory.ChatScreen call and replays them when invoked
 * with a Composer, returning Unit. The incoming int is unboxed but ignored; the flags come from
 * the captured $$changed and $$changed1.
 */
package chat.compose.wrappers;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import rewards.RewardDaoFactory;

import modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

public final class ChatScreenInvoker implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final String label;
    public final String style;
    public final Modifier2 text;
    public final ContentScale textSize;
    public final TextStyle color;
    public final String fontWeight;
    public final long textDecoration;
    public final Function0 textAlign;

    public ChatScreenInvoker(String label, String style, Modifier2 text, ContentScale textSize, TextStyle color, String fontWeight, long textDecoration, Function0 textAlign, int changed, int changed1) {
        this.label = label;
        this.style = style;
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.fontWeight = fontWeight;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flag word gets its lowest bit set and passes through updateChangedFlags,
        // so a stored 0 enters the update as 1.
        int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.textAlign;
        // Unlike the first word, $$changed1 is forwarded exactly as captured, without
        // updateChangedFlags.
        int changed1 = this.$$changed1;
        RewardDaoFactory.ChatScreen(this.label, this.style, this.text, this.textSize, this.color, this.fontWeight, this.textDecoration, function0, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
