/*
 * Holds the full argument list of ButtonComposable.chatItem plus three change-bit ints, and
 * re-issues that call on each two-argument invocation. Invoke copies every field into a local,
 * casts the first argument to k_2 and checks that the second is an Integer. It then passes the
 * three change words through v_2.K, and only the first gets bit 0 forced on. The locals
 * attachmentState and footerSlot2 are the leading and trailing slots under other names, so
 * positions 11 and 12 of the call still receive leadingSlot and trailingSlot.
 */
package chat.list.ui;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChatListMessageItem;

import config.ChannelConfig;

import f1.o_2;

import attachments.AttachmentState;

import b1.e_2;

import messageitems.ButtonComposable;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Calls {@link ButtonComposable#chatItem} with the captured arguments. */
public final class ChatLambda implements Function2 {
    public final ChatListMessageItem state;
    public final ReactionSortingByFirstReactionAt sorting;
    public final Function1 onClick;
    public final o_2 listState;
    public final ChannelConfig channelState;
    public final Function1 onAction;
    public final Function1 onMenu;
    public final Function2 contentSlot;
    public final AttachmentState headerSlot;
    public final AttachmentState footerSlot;
    public final AttachmentState leadingSlot;
    public final AttachmentState trailingSlot;
    public final Function1 onLongClick;
    public final Function2 overlay;
    public final Function1 onPreview;
    public final Function1 onDismissed;
    public final Function0 onRetry;
    public final Function1 onAttachment;
    public final Function1 onLink;
    public final Function1 onAvatar;
    /**
     * The six e_2 values are kept as separate fields and passed in this exact order as positions
     * 21 to 26 of the call.
     */
    public final e_2 bubbleStyle;
    public final e_2 textStyle;
    public final e_2 timeStyle;
    public final e_2 avatarStyle;
    public final e_2 replyStyle;
    public final e_2 reactionStyle;
    /**
     * The three change words are the last three call arguments. Only changedBits gets bit 0 set;
     * changedBits2 and changedBits3 go through v_2.K as stored.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;

    public ChatLambda(ChatListMessageItem state, ReactionSortingByFirstReactionAt sorting, Function1 onClick, o_2 listState, ChannelConfig channelState, Function1 onAction, Function1 onMenu, Function2 contentSlot, AttachmentState headerSlot, AttachmentState footerSlot, AttachmentState leadingSlot, AttachmentState trailingSlot, Function1 onLongClick, Function2 overlay, Function1 onPreview, Function1 onDismissed, Function0 onRetry, Function1 onAttachment, Function1 onLink, Function1 onAvatar, e_2 bubbleStyle, e_2 textStyle, e_2 timeStyle, e_2 avatarStyle, e_2 replyStyle, e_2 reactionStyle, int changedBits, int changedBits2, int changedBits3) {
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
        // Copying fields into locals changes no values; each local holds the same reference as its
        // field.
        ChatListMessageItem state = this.state;
        ReactionSortingByFirstReactionAt sorting = this.sorting;
        Function1 onClick = this.onClick;
        o_2 listState = this.listState;
        ChannelConfig channelState = this.channelState;
        Function1 onAction = this.onAction;
        Function1 onMenu = this.onMenu;
        Function2 contentSlot = this.contentSlot;
        AttachmentState headerSlot = this.headerSlot;
        AttachmentState footerSlot = this.footerSlot;
        AttachmentState leadingSlot = this.leadingSlot;
        AttachmentState trailingSlot = this.trailingSlot;
        Function1 onLongClick = this.onLongClick;
        Function2 overlay = this.overlay;
        Function1 onPreview = this.onPreview;
        Function1 onDismissed = this.onDismissed;
        Function0 onRetry = this.onRetry;
        Function1 onAttachment = this.onAttachment;
        Function1 onLink = this.onLink;
        Function1 onAvatar = this.onAvatar;
        e_2 bubbleStyle = this.bubbleStyle;
        e_2 textStyle = this.textStyle;
        e_2 timeStyle = this.timeStyle;
        e_2 avatarStyle = this.avatarStyle;
        e_2 replyStyle = this.replyStyle;
        e_2 reactionStyle = this.reactionStyle;
        // A first argument that is not a k_2 throws here, and the following line throws for a null
        // or non-Integer second argument.
        k_2 $composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // Example: changedBits 0x10 becomes 0x11 before v_2.K, while changedBits2 and changedBits3
        // are converted untouched on the call line.
        int changed = v_2.K(this.changedBits | 1);
        // The renaming does not shift positions: attachmentState is the leading slot, and
        // footerSlot2 is the trailing slot, not the footerSlot passed two positions earlier.
        AttachmentState attachmentState = leadingSlot;
        AttachmentState footerSlot2 = trailingSlot;
        // The k_2 argument comes after all 26 captured values and is followed by the three
        // converted change words.
        ButtonComposable.chatItem(state, sorting, onClick, listState, channelState, onAction, onMenu, contentSlot, headerSlot, footerSlot, attachmentState, footerSlot2, onLongClick, overlay, onPreview, onDismissed, onRetry, onAttachment, onLink, onAvatar, bubbleStyle, textStyle, timeStyle, avatarStyle, replyStyle, reactionStyle, $composer, changed, v_2.K(this.changedBits2), v_2.K(this.changedBits3));
        return Unit.INSTANCE;
    }
}
