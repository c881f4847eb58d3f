/*
 * Packages the arguments of ReactionComposables.memberList so the member list can be composed
 * later through a Function2. The constructor keeps the view state, the callbacks, the action set,
 * the enabled flag, the channel config, the reaction sorting, the content slot and the header.
 * invoke hands them back in constructor order with the composer and the flags, then returns Unit.
 */
package app.chat.messages2;

import app.chat.detail.StreamChatDetailViewState;

import chat.messageactions.MessageActionSet;

import chat.list.ui.MessageListContentSlot;

import config.ChannelConfig;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import composables.ComposableLambda;

import app.chat3.ReactionComposables;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MemberListInvoker implements Function2 {
    public final MessageListContentSlot contentSlot;
    public final ChannelConfig config;
    public final ComposableLambda header;
    public final Function1 onFilter;
    public final Function1 onInvite;
    public final Function1 onRemove;
    public final ReactionSortingByFirstReactionAt sorting;
    public final StreamChatDetailViewState state;
    public final Function1 onAction;
    public final MessageActionSet actions;
    public final boolean enabled;

    /**
     * Each parameter is stored in the field of the same meaning; header is the ComposableLambda
     * that memberList receives last before the composer.
     */
    public MemberListInvoker(StreamChatDetailViewState state, Function1 onAction, MessageActionSet actions, boolean enabled, ChannelConfig config,
            ReactionSortingByFirstReactionAt sorting, Function1 onRemove, Function1 onInvite, Function1 onFilter, MessageListContentSlot contentSlot,
            ComposableLambda header, int flags) {
        this.state = state;
        this.onAction = onAction;
        this.actions = actions;
        this.enabled = enabled;
        this.config = config;
        this.sorting = sorting;
        this.onRemove = onRemove;
        this.onInvite = onInvite;
        this.onFilter = onFilter;
        this.contentSlot = contentSlot;
        this.header = header;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the constant 513 passed through updateChangedFlags, so every invocation
        // passes the same flag value.
        ReactionComposables.memberList(this.state, this.onAction, this.actions, this.enabled, this.config, this.sorting, this.onRemove, this.onInvite, this.onFilter, this.contentSlot, this.header, composer, ComposerUtils.updateChangedFlags(513));
        return Unit.INSTANCE;
    }
}
