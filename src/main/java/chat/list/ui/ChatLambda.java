package chat.list.ui;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChatListMessageItem;

import config.ChannelConfig;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambda;

import messageitems.ButtonComposable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Calls {@link ButtonComposable#chatItem} with the captured arguments. */
public final class ChatLambda implements Function2 {
    /**
     * Fields mirror the parameter order of ButtonComposable.chatItem; the three masks are passed
     * last.
     */
    public final ChatListMessageItem state;
    public final ReactionSortingByFirstReactionAt sorting;
    public final Function1 onClick;
    public final Modifier listState;
    public final ChannelConfig channelState;
    public final Function1 onAction;
    public final Function1 onMenu;
    public final Function2 contentSlot;
    public final Function3 headerSlot;
    public final Function3 footerSlot;
    public final Function3 leadingSlot;
    public final Function3 trailingSlot;
    public final Function1 onLongClick;
    public final Function2 overlay;
    public final Function1 onPreview;
    public final Function1 onDismissed;
    public final Function0 onRetry;
    public final Function1 onAttachment;
    public final Function1 onLink;
    public final Function1 onAvatar;
    public final ComposableLambda bubbleStyle;
    public final ComposableLambda textStyle;
    public final ComposableLambda timeStyle;
    public final ComposableLambda avatarStyle;
    public final ComposableLambda replyStyle;
    public final ComposableLambda reactionStyle;
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;

    public ChatLambda(ChatListMessageItem state, ReactionSortingByFirstReactionAt sorting, Function1 onClick, Modifier listState, ChannelConfig channelState, Function1 onAction, Function1 onMenu, Function2 contentSlot, Function3 headerSlot, Function3 footerSlot, Function3 leadingSlot, Function3 trailingSlot, Function1 onLongClick, Function2 overlay, Function1 onPreview, Function1 onDismissed, Function0 onRetry, Function1 onAttachment, Function1 onLink, Function1 onAvatar, ComposableLambda bubbleStyle, ComposableLambda textStyle, ComposableLambda timeStyle, ComposableLambda avatarStyle, ComposableLambda replyStyle, ComposableLambda reactionStyle, int changedBits, int changedBits2, int changedBits3) {
        this.state = state;
        this.sorting = sorting;
        this.onClick = onClick;
        this.listState = listState;
        this.channelState = channelState;
        this.onAction = onAction;
        this.onMenu = onMenu;
        this.contentSlot = contentSlot;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.onLongClick = onLongClick;
        this.overlay = overlay;
        this.onPreview = onPreview;
        this.onDismissed = onDismissed;
        this.onRetry = onRetry;
        this.onAttachment = onAttachment;
        this.onLink = onLink;
        this.onAvatar = onAvatar;
        this.bubbleStyle = bubbleStyle;
        this.textStyle = textStyle;
        this.timeStyle = timeStyle;
        this.avatarStyle = avatarStyle;
        this.replyStyle = replyStyle;
        this.reactionStyle = reactionStyle;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The fields are copied to locals first; the call reads the same values either way.
        ChatListMessageItem state = this.state;
        ReactionSortingByFirstReactionAt sorting = this.sorting;
        Function1 onClick = this.onClick;
        Modifier listState = this.listState;
        ChannelConfig channelState = this.channelState;
        Function1 onAction = this.onAction;
        Function1 onMenu = this.onMenu;
        Function2 contentSlot = this.contentSlot;
        Function3 headerSlot = this.headerSlot;
        Function3 footerSlot = this.footerSlot;
        Function3 leadingSlot = this.leadingSlot;
        Function3 trailingSlot = this.trailingSlot;
        Function1 onLongClick = this.onLongClick;
        Function2 overlay = this.overlay;
        Function1 onPreview = this.onPreview;
        Function1 onDismissed = this.onDismissed;
        Function0 onRetry = this.onRetry;
        Function1 onAttachment = this.onAttachment;
        Function1 onLink = this.onLink;
        Function1 onAvatar = this.onAvatar;
        ComposableLambda bubbleStyle = this.bubbleStyle;
        ComposableLambda textStyle = this.textStyle;
        ComposableLambda timeStyle = this.timeStyle;
        ComposableLambda avatarStyle = this.avatarStyle;
        ComposableLambda replyStyle = this.replyStyle;
        ComposableLambda reactionStyle = this.reactionStyle;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask has its low bit set; changedBits2 and changedBits3 go through v_2.K
        // unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Despite the local names, leadingSlot and trailingSlot still reach chatItem in
        // leading-then-trailing order.
        Function3 attachmentState = leadingSlot;
        Function3 footerSlot2 = trailingSlot;
        ButtonComposable.chatItem(state, sorting, onClick, listState, channelState, onAction, onMenu, contentSlot, headerSlot, footerSlot, attachmentState, footerSlot2, onLongClick, overlay, onPreview, onDismissed, onRetry, onAttachment, onLink, onAvatar, bubbleStyle, textStyle, timeStyle, avatarStyle, replyStyle, reactionStyle, $composer, changed, RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), RecomposeScopeImplKt.updateChangedFlags(this.changedBits3));
        return Unit.INSTANCE;
    }
}
