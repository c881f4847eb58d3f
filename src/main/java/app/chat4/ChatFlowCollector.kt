/*
 * Gathers the chat view model's state sources: pending file, loading layout, file processor, last
 * user message, chat preference, result receiver and call status. Their combined values go to a
 * ChatStateTransform, built with the text-to-speech flag and the composer tools, and collection
 * runs in viewModelScope.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.coroutines.combine
import app.featureflags.FeatureFlag2
import app.preferences.PreferenceKeys
import kotlinx.coroutines.flow.launchIn

public class ChatFlowCollector(
    private val viewModel: ChatViewModel,
) {
    // Combines the chat flows and keeps them running in the view model's scope.
    public suspend fun run() {
        val locationHelper = viewModel.featureFlags.resolveBooleanAsync(FeatureFlag2.TextToSpeechEnabled)
        val authManager = ChatViewModel.buildComposerTools(viewModel)
        val visibleCameras = Hs.g0_2(viewModel.pendingFileState, 0)
        // The session value is read once, so the last-user-message flow stays tied to whatever
        // session was current when run was called.
        val value = viewModel.sessionProvider.value
        val fileResult = viewModel.messagesHandler.observeLastUserMessage(value)
        val timeCapsuleFlows = viewModel.preferencesRepository.dataStore.observe(PreferenceKeys.chatPreference)
        combine(
            visibleCameras,
            viewModel.isLoadingLayout,
            viewModel.currentFileProcessor,
            fileResult,
            timeCapsuleFlows,
            viewModel.resultReceiverFlow,
            viewModel.callRepository.callStatus,
            ChatStateTransform(viewModel, locationHelper, authManager),
        ).launchIn(viewModel.viewModelScope)
    }
}
