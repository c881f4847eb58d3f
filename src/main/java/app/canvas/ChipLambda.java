/*
 * Captures every argument of one ChannelNameFormatter.AudioWaveform call so the call can be
 * replayed later with whatever Composer is passed in. The constructor only stores values. invoke
 * casts its first argument to Composer, derives a changed mask from flags, and forwards the stored
 * values, the composer and that mask in the order AudioWaveform takes them.
 */
package app.canvas;

import compose.Composer;
import compose.ComposerUtils;

import chatstate.ChipState;

import app.chat.ui7.ChannelNameFormatter;

import modifiers.Modifier2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    public final Modifier2 modifier;
    public final ChipState state;
    public final List items;
    public final int index;
    public final boolean enabled;
    public final float alpha;
    public final boolean checked;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onDoubleClick;
    public final int flags;
    public final int extraFlags;

    public ChipLambda(Modifier2 modifier, ChipState state, List items, int index, boolean enabled, float alpha, boolean checked, Function1 onClick, Function1 onLongClick, Function1 onDoubleClick, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.index = index;
        this.enabled = enabled;
        this.alpha = alpha;
        this.checked = checked;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The cast above only checks that the incoming changed argument is a non-null Integer, and
        // its value is then dropped. The mask passed on is rebuilt from the stored flags with bit
        // 0 forced on, so flags of 0 reaches ComposerUtils.updateChangedFlags as 1 and flags of 6
        // as 7.
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        ChipState state = this.state;
        Function1 onDoubleClick = this.onDoubleClick;
        int extraFlags = this.extraFlags;
        ChannelNameFormatter.AudioWaveform(modifier, state, this.items, index, enabled, alpha, checked, onClick, this.onLongClick, onDoubleClick, composer, changed, extraFlags);
        // Whatever AudioWaveform produces is not used; returning Unit.INSTANCE satisfies
        // Function2.
        return Unit.INSTANCE;
    }
}
