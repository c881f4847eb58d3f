/*
 * Stores every argument of ButtonComposable.messageList together with two change words, and
 * repeats that call when invoked. The first invoke argument is cast to k_2 and passed after the
 * sixteen captured values. The second must be an Integer, and its value is unused. Some
 * constructor parameter names differ from their fields (listModifier is stored as listState,
 * viewConfig as channelState), but positions are kept.
 */
package chat.list.ui;

import f1.o_2;

import items.ChatListMessageItem;

import attachments.AttachmentState;

import messageitems.ButtonComposable;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import config.ChannelConfig;

/** Calls {@link ButtonComposable#messageList} with the captured arguments. */
public final class ListLambda implements Function2 {
    public final o_2 listState;
    public final ChatListMessageItem state;
    public final ChannelConfig channelState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onMenuClick;
    public final Function2 itemContent;
    public final Function1 onAttachmentClick;
    public final Function1 onLinkClick;
    public final Function2 bodyContent;
    public final AttachmentState headerSlot;
    public final AttachmentState footerSlot;
    public final AttachmentState leadingSlot;
    public final AttachmentState trailingSlot;
    public final Function1 onPreview;
    public final Function2 overlay;
    /**
     * Both words are passed last, as v_2.K(changedBits | 1) and v_2.K(changedBits2). Only the
     * first gets bit 0 forced: 2 becomes 3, while a changedBits2 of 2 stays 2 before conversion.
     */
    public final int changedBits;
    public final int changedBits2;

    public ListLambda(o_2 listModifier, ChatListMessageItem chatListMessageItem, ChannelConfig viewConfig, Function1 onItemClick, Function1 onItemLongClick, Function1 onMenuClick, Function2 itemContent, Function1 onAttachmentClick, Function1 onLinkClick, Function2 bodyContent, AttachmentState headerSlot, AttachmentState footerSlot, AttachmentState leadingSlot, AttachmentState trailingSlot, Function1 onPreview, Function2 overlay, int i, int i2) {
        this.listState = listModifier;
        this.state = chatListMessageItem;
        this.channelState = viewConfig;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onMenuClick = onMenuClick;
        this.itemContent = itemContent;
        this.onAttachmentClick = onAttachmentClick;
        this.onLinkClick = onLinkClick;
        this.bodyContent = bodyContent;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.onPreview = onPreview;
        this.overlay = overlay;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).getClass();
        // Argument order must follow the field order. Several neighbours share types (Function1,
        // Function2, AttachmentState), so a swap would compile yet send values to the wrong
        // parameters.
        ButtonComposable.messageList(listState, state, channelState, onItemClick, onItemLongClick, onMenuClick, itemContent, onAttachmentClick, onLinkClick, bodyContent, headerSlot, footerSlot, leadingSlot, trailingSlot, onPreview, overlay, composer, v_2.K(this.changedBits | 1), v_2.K(this.changedBits2));
        return Unit.INSTANCE;
    }
}
