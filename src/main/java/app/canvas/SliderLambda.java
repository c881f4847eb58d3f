/*
 * Holds the arguments of a ChannelNameFormatter.PlaybackCursor call and replays them when invoked
 * with a Composer. Fields are set once in the constructor and only read in invoke, which rebuilds
 * a changed mask from flags rather than from the value passed in.
 */
package app.canvas;

import compose.Composer;
import compose.ComposerUtils;

import chatstate.ChatViewModel;

import app.chat.ui7.ChannelNameFormatter;

import modifiers.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final ModifierCompanion colors;
    public final ChatViewModel shape;
    public final boolean selected;
    public final float startPadding;
    public final float endPadding;
    public final int flags;

    public SliderLambda(ModifierCompanion colors, ChatViewModel shape, boolean selected, float startPadding, float endPadding, int flags) {
        this.colors = colors;
        this.shape = shape;
        this.selected = selected;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The received changed value is only type-checked by the cast above; the mask sent on is
        // updateChangedFlags applied to flags with bit 0 set, so 2 becomes 3.
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        ChatViewModel shape = this.shape;
        float startPadding = this.startPadding;
        float endPadding = this.endPadding;
        // The colors and shape fields keep their declared types, ModifierCompanion and
        // ChatViewModel, and are forwarded unchanged in that position.
        ChannelNameFormatter.PlaybackCursor(colors, shape, this.selected, startPadding, endPadding, composer, changed);
        return Unit.INSTANCE;
    }
}
