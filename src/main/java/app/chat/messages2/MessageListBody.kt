/*
 * Composes one list entry by handing a ChatListMessageItem, the channel config and every stored
 * callback and content slot to ChatComposables.MessageItem. The item's change state is computed
 * into the flags first, and the call is skipped when the flags and the composer allow it. The
 * class only stores these values; rendering and event wiring happen in the callee.
 */
package app.chat.messages2

import app.chat.channel.ChannelConfig
import app.ui.compose.AttachmentState
import app.ui.compose.ComposeFunction4
import app.ui.layout.ColumnScope
import app.ui.messages.ChatComposables
import compose.Composer
import compose.ComposerImpl
import items.ChatListMessageItem
import kotlin.Unit

class MessageListBody(
    private val config: ChannelConfig,
    private val onBackPressed: (Any) -> Unit,
    private val onUserClick: (Any) -> Unit,
    private val onMessageClick: (Any) -> Unit,
    private val onReplyClick: (Any) -> Unit,
    private val onThreadClick: (Any) -> Unit,
    private val onReactionClick: (Any, Any) -> Unit,
    private val headerContent: AttachmentState,
    private val messageContent: AttachmentState,
    private val footerContent: AttachmentState,
    private val emptyContent: AttachmentState,
    private val onScrollToBottom: (Any) -> Unit,
    private val onLoadMore: (Any, Any) -> Unit,
) : ComposeFunction4 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val _this = p1 as ColumnScope
        val messageListItem = p2 as ChatListMessageItem
        val composer = p3 as Composer
        var flags = (p4 as Number).toInt()
        // Record whether the item changed since the last composition.
        if ((flags and 0b00110000) == 0) {
            val impl = composer as ComposerImpl
            val changed = if ((flags and 0b01000000) == 0) impl.changed(messageListItem) else impl.changedInstance(messageListItem)
            flags = flags or if (changed) 32 else 16
        }
        if ((flags and 0b10010001) == 0b10010000 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags passed on keep only bits 4 to 6 and always set bit 6. Flags 160 keeps 32
            // and is sent as 96; flags 144 with a non-skipping composer keeps 16 and is sent as
            // 80. The two nulls fill parameters this caller does not supply.
            ChatComposables.MessageItem(
                null,
                messageListItem,
                config,
                onBackPressed,
                onUserClick,
                onMessageClick,
                null,
                onReplyClick,
                onThreadClick,
                onReactionClick,
                headerContent,
                messageContent,
                footerContent,
                emptyContent,
                onScrollToBottom,
                onLoadMore,
                composer,
                0b01000000 or (flags and 0b01110000),
                0,
            )
        }
        return Unit
    }
}
