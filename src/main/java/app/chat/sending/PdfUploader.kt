/*
 * Imports a PDF from a Uri, uploads it as a file message, and records the outcome in uploadState,
 * which moves from UPLOADING to ERROR, NONE or SUCCESS. An oversized file is dropped before any
 * network call and reported by sending ProgressSnapshot on eventChannel. On success the returned
 * attachment id becomes selectedFileName, which the text, audio and message senders then send
 * with.
 */
package app.chat.sending

import kotlinx.coroutines.flow.update
import android.net.Uri
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import network.errors.Success
import network.errors.Failure
import co.landero.luzia.foundation.messages.data.model.ContentTextDto

internal class PdfUploader(
    private val viewModel: DocumentToolViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        viewModel.uploadState.update { AttachmentState.UPLOADING }
        // If the import returns null, the upload ends with uploadState set to ERROR.
        val pdfFile = viewModel.fileImporter.importFile(
            uri = uri,
            filePrefix = "File_",
            extension = ".pdf"
        ) ?: run {
            viewModel.uploadState.update { AttachmentState.ERROR }
            return
        }
        // Files over 20 MB are rejected
        if (pdfFile.length() > 20971520L) {
            viewModel.uploadState.update { AttachmentState.NONE }
            viewModel.eventChannel.send(ProgressSnapshot)
            return
        }
        val result = viewModel.documentToolRepository.retrieveDocument(
            message = ReferralUiHelpers.createFileMessage(
                "",
                "Aidra",
                MessageType.File,
                pdfFile
            ),
            file = pdfFile
        )
        viewModel.trackMessageSent(LinkedHashMap(viewModel.messageProperties(MessageType.File)))
        ReferralUiHelpers.toUcError(result)?.let { viewModel.appEventContainer.post(it) }
        when (result) {
            is Failure -> viewModel.uploadState.update { AttachmentState.ERROR }
            is Success -> {
                viewModel.isUploadPending = true
                viewModel.selectedFileName = (result.data as ContentTextDto).attachmentId
                viewModel.uploadState.update { AttachmentState.SUCCESS }
            }
        }
        // The imported file is stored in the shared state after both success and failure, but not
        // after either early return.
        viewModel._sharedFlow.update { previous ->
            previous.copy(
                pdfFile = pdfFile
            )
        }
    }
}
