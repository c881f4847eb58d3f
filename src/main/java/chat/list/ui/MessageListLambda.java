package chat.list.ui;

import androidx.compose.foundation.lazy.a_2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import items.ChannelItem;

import kotlin.jvm.functions.Function3;

import listitems.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import config.ChannelConfig;

/** Calls {@link ActionButton#messageListItem} with the captured arguments. */
public final class MessageListLambda implements Function2 {
    /**
     * Fields keep the order of the arguments passed to ActionButton.messageListItem in invoke;
     * reordering either side silently swaps same-typed arguments such as the style or callback
     * slots.
     */
    public final a_2 lazyListState;
    public final ChannelItem messageState;
    public final ReactionSortingByFirstReactionAt reactionSorting;
    public final ChannelConfig viewModelState;
    public final Function1 onMessageClick;
    public final Function1 onUserClick;
    public final Function1 onReactionClick;
    public final Function2 contentSlot;
    public final Function3 headerSlot;
    public final Function3 footerSlot;
    public final Function3 trailingSlot;
    public final Function3 leadingSlot;
    public final Function1 onLongPress;
    public final Function2 overlayContent;
    public final Function1 onQuote;
    public final Function1 onReply;
    public final Function1 onThread;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCopy;
    public final ComposableLambda bubbleStyle;
    public final ComposableLambda textStyle;
    public final ComposableLambda timeStyle;
    public final ComposableLambda avatarStyle;
    public final ComposableLambda replyStyle;
    public final ComposableLambda reactionStyle;
    public final ComposableLambda threadStyle;
    public final ComposableLambda quoteStyle;
    public final ComposableLambda footerStyle;
    /**
     * Three change masks plus one default mask are stored as given and only adjusted in invoke.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    public final int defaultBits;

    public MessageListLambda(a_2 lazyListState, ChannelItem messageState, ReactionSortingByFirstReactionAt reactionSorting, ChannelConfig viewModelState, Function1 onMessageClick, Function1 onUserClick, Function1 onReactionClick, Function2 contentSlot, Function3 headerSlot, Function3 footerSlot, Function3 trailingSlot, Function3 leadingSlot, Function1 onLongPress, Function2 overlayContent, Function1 onQuote, Function1 onReply, Function1 onThread, Function1 onEdit, Function1 onDelete, Function1 onCopy, ComposableLambda bubbleStyle, ComposableLambda textStyle, ComposableLambda timeStyle, ComposableLambda avatarStyle, ComposableLambda replyStyle, ComposableLambda reactionStyle, ComposableLambda threadStyle, ComposableLambda quoteStyle, ComposableLambda footerStyle, int changedBits, int changedBits2, int changedBits3, int defaultBits) {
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

    /**
     * Arguments are the composer and an Integer that is only unboxed, so a non-Integer second
     * argument throws ClassCastException and null throws NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets its low bit forced on before v_2.K; the second and third masks
        // go through v_2.K unchanged, and defaultBits is passed raw.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // Argument order must match the field order exactly, because most neighbouring parameters
        // share a type and would not fail to compile if swapped.
        ActionButton.messageListItem(lazyListState, messageState, reactionSorting, viewModelState, onMessageClick, onUserClick, onReactionClick, contentSlot, headerSlot, footerSlot, trailingSlot, leadingSlot, onLongPress, overlayContent, onQuote, onReply, onThread, onEdit, onDelete, onCopy, bubbleStyle, textStyle, timeStyle, avatarStyle, replyStyle, reactionStyle, threadStyle, quoteStyle, footerStyle, composer, changed1, changed2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits3), defaultBits);
        return Unit.INSTANCE;
    }
}
