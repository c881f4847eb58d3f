/*
 * Holds the full argument list of ActionButton.messageListItem, twenty-nine captured values plus
 * four ints, and replays that call whenever it is invoked with a k_2 and an Integer. The first
 * three ints are change words passed through v_2.K, and only the first gets bit 0 forced on;
 * defaultBits is passed as stored. The fields are final and set once, so repeated invocations
 * issue identical calls with the same references.
 */
package chat.list.ui;

import androidx.compose.foundation.lazy.a_2;

import b1.e_2;

import T0.k_2;
import T0.v_2;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChannelItem;

import attachments.AttachmentState;

import listitems.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import config.ChannelConfig;

/** Calls {@link ActionButton#messageListItem} with the captured arguments. */
public final class MessageListLambda implements Function2 {
    public final a_2 lazyListState;
    public final ChannelItem messageState;
    public final ReactionSortingByFirstReactionAt reactionSorting;
    public final ChannelConfig viewModelState;
    public final Function1 onMessageClick;
    public final Function1 onUserClick;
    public final Function1 onReactionClick;
    public final Function2 contentSlot;
    public final AttachmentState headerSlot;
    public final AttachmentState footerSlot;
    /**
     * Here the trailing slot precedes the leading slot, unlike the other wrappers in this package,
     * and the call keeps this order. Swapping the fields would change which slot lands in each
     * position.
     */
    public final AttachmentState trailingSlot;
    public final AttachmentState leadingSlot;
    public final Function1 onLongPress;
    public final Function2 overlayContent;
    public final Function1 onQuote;
    public final Function1 onReply;
    public final Function1 onThread;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCopy;
    public final e_2 bubbleStyle;
    public final e_2 textStyle;
    public final e_2 timeStyle;
    public final e_2 avatarStyle;
    public final e_2 replyStyle;
    public final e_2 reactionStyle;
    public final e_2 threadStyle;
    public final e_2 quoteStyle;
    public final e_2 footerStyle;
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    /**
     * Passed last and unchanged; unlike the three change words, it is not sent through v_2.K.
     */
    public final int defaultBits;

    public MessageListLambda(a_2 lazyListState, ChannelItem messageState, ReactionSortingByFirstReactionAt reactionSorting, ChannelConfig viewModelState, Function1 onMessageClick, Function1 onUserClick, Function1 onReactionClick, Function2 contentSlot, AttachmentState headerSlot, AttachmentState footerSlot, AttachmentState trailingSlot, AttachmentState leadingSlot, Function1 onLongPress, Function2 overlayContent, Function1 onQuote, Function1 onReply, Function1 onThread, Function1 onEdit, Function1 onDelete, Function1 onCopy, e_2 bubbleStyle, e_2 textStyle, e_2 timeStyle, e_2 avatarStyle, e_2 replyStyle, e_2 reactionStyle, e_2 threadStyle, e_2 quoteStyle, e_2 footerStyle, int changedBits, int changedBits2, int changedBits3, int defaultBits) {
        this.lazyListState = lazyListState;
        this.messageState = messageState;
        this.reactionSorting = reactionSorting;
        this.viewModelState = viewModelState;
        this.onMessageClick = onMessageClick;
        this.onUserClick = onUserClick;
        this.onReactionClick = onReactionClick;
        this.contentSlot = contentSlot;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.trailingSlot = trailingSlot;
        this.leadingSlot = leadingSlot;
        this.onLongPress = onLongPress;
        this.overlayContent = overlayContent;
        this.onQuote = onQuote;
        this.onReply = onReply;
        this.onThread = onThread;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.bubbleStyle = bubbleStyle;
        this.textStyle = textStyle;
        this.timeStyle = timeStyle;
        this.avatarStyle = avatarStyle;
        this.replyStyle = replyStyle;
        this.reactionStyle = reactionStyle;
        this.threadStyle = threadStyle;
        this.quoteStyle = quoteStyle;
        this.footerStyle = footerStyle;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // Example: changedBits 0 becomes 1 before conversion, and changedBits2 of 0 stays 0.
        // changedBits3 is converted inline on the call line.
        int changed1 = v_2.K(this.changedBits | 1);
        int changed2 = v_2.K(this.changedBits2);
        // The k_2 argument sits after the nine e_2 values and before the four ints. The order of
        // the other arguments follows the field order exactly.
        ActionButton.messageListItem(lazyListState, messageState, reactionSorting, viewModelState, onMessageClick, onUserClick, onReactionClick, contentSlot, headerSlot, footerSlot, trailingSlot, leadingSlot, onLongPress, overlayContent, onQuote, onReply, onThread, onEdit, onDelete, onCopy, bubbleStyle, textStyle, timeStyle, avatarStyle, replyStyle, reactionStyle, threadStyle, quoteStyle, footerStyle, composer, changed1, changed2, v_2.K(this.changedBits3), defaultBits);
        return Unit.INSTANCE;
    }
}
