/*
 * Captures every argument of one MediaUtils.channelList call so the call can be replayed later as
 * a Function2 that takes a Composer. The constructor stores each value in a final field. invoke
 * casts its first argument to Composer and hands the stored values back in the same order,
 * followed by the composer and the updated changed flags, then returns Unit. No field is changed
 * after construction, so repeated invocations pass identical values.
 */
package app.chat.messages2;

import items.ChatListMessageItem;

import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt;

import modifier.Modifier2;

import config.ChannelConfig;

import slots.AttachmentState;
import slots.ComposeFunction4;

import app.chat3.MediaUtils;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 is used raw, so invoke receives and returns Object, and callers must pass a Composer
 * first or the cast in invoke throws ClassCastException.
 */
public final class ChannelListInvoker implements Function2 {
    public final AttachmentState attachmentState;
    public final ChannelConfig config;
    public final Function2 content;
    public final AttachmentState galleryState;
    public final Function1 onChannelClick;
    public final Function1 onDismiss;
    public final Function1 onItemSelect;
    public final Function1 onLongClick;
    public final Modifier2 modifier;
    public final ReactionSortingByFirstReactionAt sorting;
    public final ChatListMessageItem item;
    public final AttachmentState pickerState;
    public final AttachmentState previewState;
    public final Function1 onAttachmentClick;
    public final Function2 itemContent;
    public final Function1 onMenuAction;
    public final Function1 onQuery;
    public final Function0 onLoadMore;
    public final Function1 onRemove;
    public final ComposeFunction4 headerSlot;
    public final ComposeFunction4 footerSlot;
    public final ComposeFunction4 emptySlot;
    public final ComposeFunction4 loadingSlot;
    public final ComposeFunction4 overlaySlot;
    /**
     * changed holds the caller's flag bits as given; invoke ORs 1 into them before
     * updateChangedFlags sees them, so 4 is sent on as 5 and 5 stays 5.
     */
    public final int changed;

    /**
     * The channelList call follows this parameter order, not the order the fields are declared in,
     * so a new argument has to be added at the same position in the constructor, in a field and in
     * the call in invoke.
     */
    public ChannelListInvoker(ChatListMessageItem item, ReactionSortingByFirstReactionAt sorting, Function1 onChannelClick, Modifier2 modifier, ChannelConfig config,
            Function1 onDismiss, Function1 onLongClick, Function2 content, AttachmentState attachmentState, AttachmentState pickerState,
            AttachmentState previewState, AttachmentState galleryState, Function1 onAttachmentClick, Function2 itemContent, Function1 onMenuAction,
            Function1 onQuery, Function0 onLoadMore, Function1 onItemSelect, Function1 onRemove, ComposeFunction4 headerSlot, ComposeFunction4 footerSlot,
            ComposeFunction4 emptySlot, ComposeFunction4 loadingSlot, ComposeFunction4 overlaySlot, int changed) {
        this.item = item;
        this.sorting = sorting;
        this.onChannelClick = onChannelClick;
        this.modifier = modifier;
        this.config = config;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
        this.content = content;
        this.attachmentState = attachmentState;
        this.pickerState = pickerState;
        this.previewState = previewState;
        this.galleryState = galleryState;
        this.onAttachmentClick = onAttachmentClick;
        this.itemContent = itemContent;
        this.onMenuAction = onMenuAction;
        this.onQuery = onQuery;
        this.onLoadMore = onLoadMore;
        this.onItemSelect = onItemSelect;
        this.onRemove = onRemove;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.emptySlot = emptySlot;
        this.loadingSlot = loadingSlot;
        this.overlaySlot = overlaySlot;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The fields are read at call time, and the composer comes from the invocation rather than
        // from construction, so the same instance can be invoked under different composers.
        MediaUtils.channelList(this.item, this.sorting, this.onChannelClick, this.modifier, this.config, this.onDismiss, this.onLongClick, this.content,
                this.attachmentState, this.pickerState, this.previewState, this.galleryState, this.onAttachmentClick, this.itemContent, this.onMenuAction,
                this.onQuery, this.onLoadMore, this.onItemSelect, this.onRemove, this.headerSlot, this.footerSlot, this.emptySlot, this.loadingSlot,
                this.overlaySlot, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
