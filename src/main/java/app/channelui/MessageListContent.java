/*
 * Packages the arguments of one composable call as a two-argument function: the constructor stores
 * the channel, user, isEditable flag, the two callbacks, the message list, state, options,
 * anchorTime and two composable lambdas. invoke casts its first argument to Composer, then
 * forwards all eleven stored values, that composer and the value from ComposerUtils.K to
 * ChannelNameFormatter.p, and returns Unit.
 */
package app.channelui;

import compose.Composer;
import compose.ComposerUtils;

import composable.ComposableLambda;

import app.chat.ui7.ChannelNameFormatter;

import modifier.Modifier2;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;

public final class MessageListContent implements Function2 {
    public final Channel channel;
    public final ComposableLambda footer;
    public final ComposableLambda header;
    public final boolean isEditable;
    public final Modifier2 state;
    public final long anchorTime;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final List messages;
    public final User currentUser;
    public final ContentScale options;

    public MessageListContent(Channel channel, boolean isEditable, User currentUser, Function1 onSelect, Function0 onDismiss, Modifier2 state, List messages, ContentScale options, long anchorTime, ComposableLambda composableLambda, ComposableLambda composableLambda2, int flags) {
        this.channel = channel;
        this.isEditable = isEditable;
        this.currentUser = currentUser;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.state = state;
        this.messages = messages;
        this.options = options;
        this.anchorTime = anchorTime;
        // The first lambda parameter becomes header and the second becomes footer, and invoke
        // hands them to p in that order, so swapping the arguments here swaps them there.
        this.header = composableLambda;
        this.footer = composableLambda2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        // The constant goes to K unchanged, and K's result is passed to p as its last argument,
        // after the composer.
        int changed = ComposerUtils.K(807403521);
        Channel channel = this.channel;
        ComposableLambda header = this.header;
        ComposableLambda footer = this.footer;
        ChannelNameFormatter.p(channel, this.isEditable, this.currentUser, this.onSelect, this.onDismiss, this.state, this.messages, this.options, this.anchorTime, header, footer, composer, changed);
        return Unit.INSTANCE;
    }
}
