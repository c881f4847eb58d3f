/*
 * Wraps either a flag-content composable or a channel-name text composable as a two-argument
 * callback. Which constructor runs fixes kind, and invoke uses kind to pick both the call and the
 * type that text is cast to.
 */
package app.compose.lambdas;

import app.chat.ui7.ChannelNameFormatter;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanTextLambda implements Function2 {
    public final int kind;
    public final boolean flag1;
    public final boolean flag2;
    /**
     * Holds a Function0 when kind is 0 and a String when kind is 1; invoke casts it to match.
     */
    public final Object text;
    public final int changed;

    public BooleanTextLambda(int changed, Function0 content, boolean flag1, boolean flag2) {
        this.kind = 0;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.text = content;
        this.changed = changed;
    }

    public BooleanTextLambda(boolean flag1, boolean flag2, String text, int changed) {
        this.kind = 1;
        this.text = text;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int switchingField = this.kind;
        Composer composer = (Composer)p1;
        // p2 must be an Integer, not just any Number, or this cast fails before the switch.
        Integer changedCount = (Integer)p2;
        switch (switchingField) {
            case 0:
            {
                changedCount.intValue();
                // Bit 0 is forced on before updateChangedFlags, so a stored changed of 4 goes in
                // as 5.
                int changedMask = ComposerUtils.updateChangedFlags(this.changed | 1);
                AddComponentEvent.flagContent(this.flag1, this.flag2, (Function0) text, composer, changedMask);
                return Unit.INSTANCE;
            }
            // Reached for kind 1, the only other value either constructor sets.
            default:
            {
                changedCount.intValue();
                int localChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
                boolean isActive = this.flag1;
                boolean isHighlighted = this.flag2;
                ChannelNameFormatter.channelNameText((String) this.text, isActive, isHighlighted, composer, localChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
