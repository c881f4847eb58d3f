/*
 * Holds the image result screen's state and passes user actions to top-level suspend functions
 * that update it. uiState is exposed read-only as state, while screen events go through
 * eventStore, which also backs the ScreenStateHost methods. onAction and regenerate launch work in
 * viewModelScope and pass this instance, so the helpers reach uiState, eventStore, the
 * repositories and analytics through the internal fields.
 */
package app.imagine2

import analytics.AnalyticsRouter
import analytics.ChatActionType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.tools.FeedbackRepository as ConfigProvider
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.imagine.PostcardRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import tracking.trackChatAction

class ImagineFeedbackViewModel(
    internal val imagineRepository: PostcardRepository,
    internal val feedbackRepository: ConfigProvider,
    internal val analytics: AnalyticsRouter
) : ViewModel(), ScreenStateHost<StateBase> {

    internal val eventStore = DataStoreStateHolder<SessionScreenEvent>(0)
    internal val uiState = MutableStateFlow(UiImagineResultState())
    val state = uiState.asStateFlow()

    /**
     * Every event is cast to SessionScreenEvent before delegation, so passing any other StateBase
     * throws ClassCastException.
     */
    override suspend fun handleEvent(
        event: StateBase,
        function: suspend (StateBase) -> Unit
    ) = eventStore.handleEvent(event as SessionScreenEvent, function)

    override fun observeState() = eventStore.observeState()

    fun onAction(action: OnFeedbackReceived) {
        val snackbarAction = action.feedbackViewAction
        viewModelScope.launch {
            submitFeedbackCoroutine(snackbarAction, this@ImagineFeedbackViewModel)
        }
    }

    fun regenerate(prompt: String) {
        analytics.trackChatAction(ChatActionType.ImagineRegenerate)
        // imagineId is read here, before the coroutine starts, and is handed on as the previous id
        // for generation.
        val previousPrompt = uiState.value.imagineId
        viewModelScope.launch {
            regenerateImageCoroutine(this@ImagineFeedbackViewModel, prompt, previousPrompt)
        }
    }

    fun clearError() {
        uiState.value = uiState.value.copy(isInError = null)
    }

    companion object {
        /**
         * Only showFeedback is reset to null; every other field keeps its value.
         */
        internal fun clearLoading(viewModel: ImagineFeedbackViewModel) {
            viewModel.uiState.value = viewModel.uiState.value.copy(showFeedback = null)
        }
    }
}
