/*
 * Resends a recorded audio file through the document tool repository and keeps uploadEnabled true
 * while the call runs. The send is recorded twice, through trackMessageSent and an analytics
 * VoiceChat event, and any error the result maps to is posted.
 */
package app.chat.sending

import kotlinx.coroutines.flow.update
import analytics.ChatActionType as ActionType
import app.chat4.SendAudioRecording
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers

internal class AudioRecordSender(
    private val viewModel: DocumentToolViewModel,
    private val recording: SendAudioRecording
) {
    suspend fun run() {
        viewModel.uploadEnabled.update { true }
        viewModel.trackMessageSent(LinkedHashMap(viewModel.messageProperties(MessageType.AudioRecord)))
        viewModel.analytics.trackEvent(
            event = ActionType.VoiceChat,
            props = viewModel.messageProperties(MessageType.AudioRecord)
        )
        // The attachment id is the one PdfUploader stored last, or empty when none was stored.
        val result = viewModel.documentToolRepository.resendAudio(
            file = recording.file,
            fileName = "Aidra",
            attachmentId = viewModel.selectedFileName.orEmpty()
        )
        ReferralUiHelpers.toUcError(result)?.let { viewModel.appEventContainer.post(it) }
        viewModel.uploadEnabled.update { false }
    }
}
