package app.chat.sending

import java.io.File

/**
 * UI state of the document tool.
 */
data class DocumentToolUiState(
    val file: File? = null,
    val isSendEnabled: Boolean = true,
    val isUploading: Boolean = false,
    val hasUnreadMessages: Boolean = false,
    val iceBreakers: List<@JvmSuppressWildcards Any?> = emptyList(),
    val shouldShowExitConfirmation: Boolean = false,
    val actionSink: ((Any)->Unit),
    val onUserTappedUpload: (() -> Unit),
    val onDocumentSelected: ((String) -> Unit),
)
