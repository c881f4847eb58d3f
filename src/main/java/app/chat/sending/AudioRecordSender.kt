package app.chat.sending

import kotlinx.coroutines.flow.update
import analytics.ActionType
import app.chat4.SendAudioRecording
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import kotlin.collections.Y_2

internal class AudioRecordSender(
    private val viewModel: DocumentToolViewModel,
    private val recording: SendAudioRecording
) {
    suspend fun run() {
        // uploadEnabled stays true until the audio send finishes and any error has been emitted.
        viewModel.uploadEnabled.update { true }
        viewModel.onSendMessageEvent(
            params = Y_2.r(DocumentToolViewModel.buildAnalyticsParams(messageType = MessageType.AudioRecord))
        )
        // Voice messages are tracked twice: once as a send event and again as VoiceChat, with the
        // same AudioRecord params.
        viewModel.analytics.trackEvent(
            event = ActionType.VoiceChat,
            params = DocumentToolViewModel.buildAnalyticsParams(messageType = MessageType.AudioRecord)
        )
        // The recording is tied to the last uploaded PDF through selectedFileName.
        val result = viewModel.documentToolRepository.resendAudio(
            audioFile = recording.file,
            senderName = "Aidra",
            remoteFileId = viewModel.selectedFileName
        )
        ReferralUiHelpers.toUcError(result)?.let(viewModel.appEventContainer::emit)
        viewModel.uploadEnabled.update { false }
    }
}
