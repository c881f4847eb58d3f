/*
 * Captures every argument of ActionButton.channelScreen, plus one int of change bits, and replays
 * that call each time it is invoked with two arguments. The first argument is cast to k_2 and
 * passed in the composer position. The second must be an Integer, but its value is ignored. All
 * fields are final and set once, so each invocation issues the same call with the same captured
 * references.
 */
package chat.list.ui;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChatListMessageItem;

import attachments.AttachmentState;

import listitems.ActionButton;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import config.ChannelConfig;

/** Calls {@link ActionButton#channelScreen} with the captured arguments. */
public final class ChannelScreenLambda implements Function2 {
    public final ChatListMessageItem state;
    public final ReactionSortingByFirstReactionAt sorting;
    public final ChannelConfig channelState;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function1 onReply;
    public final Function1 onAction;
    public final Function2 contentSlot;
    public final AttachmentState headerSlot;
    public final AttachmentState footerSlot;
    public final Function2 itemSlot;
    public final AttachmentState leadingSlot;
    public final AttachmentState trailingSlot;
    public final Function1 onLongClick;
    public final Function1 onMenu;
    public final Function0 onDismissed;
    public final Function1 onClick;
    public final Function1 onAvatarClick;
    public final Function1 onTextClick;
    /**
     * Change bits supplied by whoever builds this object; invoke never forwards them as stored,
     * because it sets bit 0 first.
     */
    public final int changedBits;

    public ChannelScreenLambda(ChatListMessageItem state, ReactionSortingByFirstReactionAt sorting, ChannelConfig channelState, Function1 onSelect, Function1 onDismiss, Function1 onReply, Function1 onAction, Function2 contentSlot, AttachmentState headerSlot, AttachmentState footerSlot, Function2 itemSlot, AttachmentState leadingSlot, AttachmentState trailingSlot, Function1 onLongClick, Function1 onMenu, Function0 onDismissed, Function1 onClick, Function1 onAvatarClick, Function1 onTextClick, int changedBits) {
        this.state = state;
        this.sorting = sorting;
        this.channelState = channelState;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onReply = onReply;
        this.onAction = onAction;
        this.contentSlot = contentSlot;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.itemSlot = itemSlot;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.onLongClick = onLongClick;
        this.onMenu = onMenu;
        this.onDismissed = onDismissed;
        this.onClick = onClick;
        this.onAvatarClick = onAvatarClick;
        this.onTextClick = onTextClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a k_2 throws ClassCastException here, before anything is
        // called.
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion through v_2.K: changedBits 4 becomes 5, and 5 stays
        // 5. The getClass call above only forces the Integer cast, so a null or non-Integer second
        // argument throws before this point.
        int changed = v_2.K(this.changedBits | 1);
        // Arguments follow the field order exactly. Many neighbours share a type (Function1,
        // AttachmentState), so reordering them would still compile but would route callbacks and
        // slots to the wrong parameters.
        ActionButton.channelScreen(state, sorting, channelState, onSelect, onDismiss, onReply, onAction, contentSlot, headerSlot, footerSlot, itemSlot, leadingSlot, trailingSlot, onLongClick, onMenu, onDismissed, onClick, onAvatarClick, onTextClick, composer, changed);
        return Unit.INSTANCE;
    }
}
