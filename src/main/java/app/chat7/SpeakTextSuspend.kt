/*
 * Plays a chat message as speech. It marks the message as speaking in the view state, tracks the
 * start, then asks the controller to speak the message content. A loaded result is applied through
 * a reducer, while an error resets state and logs the reason.
 */
package app.chat7

import audio.toAudioState
import chat.message.ChatModel
import reducers.StateUpdate
import reporting.logError
import result.AvatarError
import result.AvatarLoaded
import speechresult.SpeechResultUpdate
import speechstate.SpeechStateUpdate
import tracking.SpeechStarted

public class SpeakTextSuspend(
    viewModel: ChatViewModel,
    message: ChatModel,
    text: String,
) {
    private val viewModel: ChatViewModel = viewModel

    private val message: ChatModel = message

    private val text: String = text

    public suspend fun run() {
        // The state update comes first, so the audio state read on the next line and sent with
        // SpeechStarted reflects it.
        viewModel.updateState(SpeechStateUpdate(14, message, text))
        val audioState = viewModel.uiState.stateFlow.value.audioState.toAudioState()
        viewModel.analytics.trackCustomAction(SpeechStarted(audioState))
        // Speaks message.content; the separate text argument is only passed into the state reducer
        // above.
        val result = viewModel.chatController.speak(message.content)
        when (result) {
            is AvatarLoaded -> viewModel.updateState(SpeechResultUpdate(result, 4))

            is AvatarError -> {
                // If throwable is null, the logged text ends with the word null after the reason.
                viewModel.updateState(StateUpdate(6))
                viewModel.analytics.logError(
                    "Text to speech failed: ${result.error.reason} ${result.throwable?.message}",
                )
            }
        }
    }
}
