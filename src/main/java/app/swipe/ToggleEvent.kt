package app.swipe

import androidx.compose.runtime.Composable
import app.message.ChatView

/**
 * A chat row that can be swiped away: the row's chat, the texts of its delete confirmation, what
 * deleting does, and the row's own content.
 */
class ToggleEvent(
    val data: ChatView?,
    val actionContent: SwipeActionContent,
    val onDelete: (ChatView?) -> Unit,
    val content: @Composable () -> Unit,
)
