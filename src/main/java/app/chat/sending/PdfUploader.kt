package app.chat.sending

import kotlinx.coroutines.flow.update
import android.net.Uri
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import network.errors.AvatarFailure
import network.errors.Failure
import kotlin.collections.Y_2

internal class PdfUploader(
    private val viewModel: DocumentToolViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        viewModel.uploadState.update { ActionReceiver.UPLOADING }
        // If the import returns null, the upload ends with uploadState still UPLOADING.
        val pdfFile = viewModel.fileImporter.importFile(
            uri = uri,
            filePrefix = "File_",
            extension = ".pdf"
        ) ?: return
        // Files over 20 MB are rejected
        if (pdfFile.length() > 20971520L) {
            // Reset the state before sending ProgressSnapshot so the upload indicator does not
            // stay on.
            viewModel.uploadState.update { ActionReceiver.NONE }
            viewModel.eventChannel.send(ProgressSnapshot)
            return
        }
        val result = viewModel.documentToolRepository.uploadDocument(
            message = ReferralUiHelpers.createFileMessage(
                "",
                "Aidra",
                MessageType.File,
                pdfFile
            ),
            file = pdfFile
        )
        viewModel.onSendMessageEvent(
            params = Y_2.r(DocumentToolViewModel.buildAnalyticsParams(MessageType.File))
        )
        // Any error derived from the result is emitted before uploadState changes.
        ReferralUiHelpers.toUcError(result)?.let(viewModel.appEventContainer::emit)
        when (result) {
            is Failure -> viewModel.uploadState.update { ActionReceiver.ERROR }
            is AvatarFailure -> {
                // This attachment id becomes the remoteFileId used by later text, audio and
                // message sends.
                viewModel.isUploadPending = true
                viewModel.selectedFileName = result.data.attachmentId
                viewModel.uploadState.update { ActionReceiver.SUCCESS }
            }
        }
        // The imported file is stored on every result, including Failure.
        viewModel.uiState.update { previous ->
            previous.copy(
                pdfFile = pdfFile
            )
        }
    }
}
