package app.chat

import chat.ui.ChatMessageLists
import java.io.File

/**
 * Immutable screen state holding the chosen file, display flags, and the callbacks the UI calls
 * for message lists, uploads and a new flow.
 */
data class MathToolUiState(
    val file: File?,
    val isSendEnabled: Boolean,

    val isUploading: Boolean,
    val hasUnreadMessages: Boolean = false,
    val shouldShowExitConfirmation: Boolean,

    val actionSink: (ChatMessageLists) -> Unit,

    val onUserTappedUpload: () -> Unit,
    val onNewFlowClicked: () -> Unit,
)
