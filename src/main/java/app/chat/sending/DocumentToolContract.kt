/*
 * Holds the document tool screen's contract. UiState bundles the callbacks the screen calls with
 * the upload toggle, the upload status, the message list and the picked PDF. The DocumentToolEvent
 * objects carry one-off signals that live outside that state.
 */
package app.chat.sending

import android.net.Uri
import app.message.MessageEntity
import co.landero.luzia.features.chat.presentation.details.ChatActions
import java.io.File

/** A message of the document tool's chat: the uploaded file, a question or its answer. */
typealias UploadedDocument = MessageEntity

/** Where the upload of the picked document stands. */
enum class AttachmentState {
    /**
     * This is the default of UiState.operationStatus, so a freshly built state shows no upload
     * under way.
     */
    NONE,
    UPLOADING,
    SUCCESS,
    ERROR,
}

/** The one-off events of the document tool's screen. */
sealed interface DocumentToolEvent

/** Opens the system's file picker. */
data object OpenFilePicker : DocumentToolEvent

/** The picked file is over the upload limit. */
data object ProgressSnapshot : DocumentToolEvent

/** The document tool's screen state and the actions its screen sends. */
data class UiState(
    val onAction: (ChatActions) -> Unit,
    val onUserTappedUpload: () -> Unit,
    val onDocumentSelected: (Uri) -> Unit,
    val isUploadEnabled: Boolean = false,
    val operationStatus: AttachmentState = AttachmentState.NONE,
    val pendingAction: List<UploadedDocument> = emptyList(),
    val pdfFile: File? = null,
)
