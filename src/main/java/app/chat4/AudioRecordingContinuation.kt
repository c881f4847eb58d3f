/*
 * Sends a recorded audio file for the current personality. It raises the sending flag, clears the
 * prompt and shows loading, bumps the ad manager's sent count, logs analytics, uploads the file
 * and posts any UI error.
 */
package app.chat4

import kotlinx.coroutines.flow.update

/**
 * Sends an audio recording.
 */
private class AudioRecordingContinuation(
    private val viewModel: ChatDetailViewModel,
    private val audioFile: SendAudioRecording,
) {
    suspend operator fun invoke() {
        viewModel.isSending.update { true }

        viewModel.dispatchStateUpdate {
            it.copy(prompt = null, isLoading = true)
        }

        val currentCount = viewModel.featureFlagManager.getSentMessageCount()
        // The count passed is one above the stored count, so it includes the message being sent
        // before the upload runs.
        viewModel.adManager.updateSentMessageCount(
            personalityId = viewModel.personalityIdState.value,
            totalSentMessage = currentCount + 1,
        )

        val params = mutableMapOf(
            AnalyticsParam.Type to "audio",
            AnalyticsParam.Personality to viewModel.personalityIdState.value,
        )
        viewModel.onMessageSent(params)
        viewModel.analytics.logAction(chat4AudioSend, params)

        val file = audioFile.file
        val uploadResult = viewModel.featureFlagManager.sendAudioMessage(viewModel.personalityIdState.value, file)
        uploadResult.toUiError()?.let { viewModel.eventChannel.post(it) }

        viewModel.isSending.update { false }
    }
}
