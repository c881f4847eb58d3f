/*
 * Captures the arguments of a ChannelNameFormatter.ChannelContainer call so that it can run later
 * as a two-argument function of a composer and a change mask. The constructor only stores its nine
 * arguments. invoke forwards them unchanged except for the mask, which is rebuilt from the stored
 * $$changed with its lowest bit set and passed through v_2.K.
 */
package app.chat.items;

import T0.k_2;
import T0.v_2;

import app.solvilia.ChatChannel;

import app.chat.ui7.ChannelNameFormatter;

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NewChatContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final List entries;
    public final int flags;
    public final List items;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final NewChatPurpose purpose;
    public final ChatChannel state;

    public NewChatContent(int flags, NewChatPurpose purpose, ChatChannel state, List items, List entries, Function1 onSelect, Function1 onDismiss, int changed, int defaults) {
        this.flags = flags;
        this.purpose = purpose;
        this.state = state;
        this.items = items;
        this.entries = entries;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = v_2.K($$changed | 1);
        Function1 onDismiss = this.onDismiss;
        int defaults = this.$$default;
        ChannelNameFormatter.ChannelContainer(flags, purpose, this.state, items, entries, onSelect, onDismiss, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
