/*
 * Composes the chat header. It reads the current user and connection state from two MutableState
 * holders and passes them, with the stored callbacks, mode, view model and divider flag, to
 * ChatStateHolder.HeaderContent. The class holds no logic beyond that read and the skip check.
 */
package app.chat.messages2

import app.chat.state.ChatMode
import chat.messageactions.MessageList
import app.chat3.ChatStateHolder
import app.ui.compose.AttachmentState
import app.ui.layout.LayoutState
import compose.Composer
import compose.ComposerImpl
import compose.MutableState
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import kotlin.Unit

class MessageListHeaderWithState(
    private val onBackClick: () -> Unit,
    private val onUserClick: (User) -> Unit,
    private val mode: ChatMode,
    private val viewModel: MessageList,
    private val showDivider: Boolean,
    private val onLoadMore: () -> Unit,
    private val onRetry: () -> Unit,
    private val userState: MutableState,
    private val connectionState: MutableState,
) : AttachmentState {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val _this = p1 as LayoutState
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Skips under the same rule as the other items: bit 4 set, bit 0 clear, and the composer
        // skipping.
        if ((flags and 0b0001_0001) == 0b0001_0000 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both casts are to non-null types, so a null or differently typed state value throws
            // here before HeaderContent is reached.
            val user = userState.value as User
            val connection = connectionState.value as ConnectionState
            ChatStateHolder.HeaderContent(
                onBackClick,
                onUserClick,
                mode,
                connection,
                user,
                viewModel,
                showDivider,
                onLoadMore,
                onRetry,
                composer,
                262144,
            )
        }
        return Unit
    }
}
