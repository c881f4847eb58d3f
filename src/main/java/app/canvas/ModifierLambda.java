/*
 * Stores the arguments of a ChannelNameFormatter.WaveformBars call and replays that call when
 * invoked with a Composer. The pattern matches ChipLambda, but with fewer values and no extra
 * flags word: nothing but invoke reads the fields, and invoke leaves them unchanged, so one
 * instance can be invoked any number of times.
 */
package app.canvas;

import compose.Composer;
import compose.ComposerUtils;

import chatstate.ChatViewModel2;

import app.chat.ui7.ChannelNameFormatter;

import modifiers.Modifier2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier2 modifier;
    public final ChatViewModel2 state;
    public final List items;
    public final int index;
    public final boolean enabled;
    public final float alpha;
    public final int flags;

    public ModifierLambda(Modifier2 modifier, ChatViewModel2 state, List items, int index, boolean enabled, float alpha, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.index = index;
        this.enabled = enabled;
        this.alpha = alpha;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only bit 0 is forced on before ComposerUtils.updateChangedFlags runs; for example, flags
        // of 4 becomes 5. The changed value that arrives with the call is cast to Integer above
        // but not used.
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        ChatViewModel2 state = this.state;
        Modifier2 modifier = this.modifier;
        boolean enabled = this.enabled;
        float alpha = this.alpha;
        // Arguments go out in the order modifier, state, items, index, enabled, alpha, then the
        // composer and the rebuilt mask.
        ChannelNameFormatter.WaveformBars(modifier, state, this.items, index, enabled, alpha, composer, changed);
        return Unit.INSTANCE;
    }
}
