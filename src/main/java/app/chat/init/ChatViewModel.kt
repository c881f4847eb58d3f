/*
 * Holds the chat screen state and turns each ChatAction into a state update or a one-off
 * navigation event. The stateFlow holder carries the ChatScreenState, while stateStore carries
 * StateListener events and is what observeState and collectState expose. Observe starts collecting
 * the settings flow and the client-connection flow on the injected dispatcher within
 * viewModelScope. InitialLoad asks the decision use case which chat to open, using the loading
 * flag as a guard.
 */
package app.chat.init

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.ScreenStateHost
import app.challenges.SimpleObservingState
import chat.channel.NoChannel
import chat.channel.OpenChannel
import chat.state2.LoadingState
import client.GetConnectedClientUseCase
import decision.GetNewChatDecisionUseCase
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.querysort.QuerySortByField
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import screens.Navigation
import settings.SettingsRepository
import ui.toolbar.ToolbarState

class ChatViewModel(
    private val getConnectedClientUseCase: GetConnectedClientUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val settingsRepository: SettingsRepository,
    private val getNewChatDecisionUseCase: GetNewChatDecisionUseCase,
    private val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost<ChatScreenState, StateListener> {
    /**
     * Starts in LoadingState with loading set to false, so the first InitialLoad is not skipped.
     */
    private val stateFlow = SimpleObservingState(
        ChatScreenState(
            ToolbarState(false),
            LoadingState,
            QuerySortByField.run {
                // Stream sort that orders channels by last_updated descending and breaks ties
                // between equal last_updated values by unread_count descending.
                descByName<Channel>("last_updated").descByName("unread_count")
            },
            false,
        )
    )
    private val stateStore = SimpleObservingState<StateListener>()

    override fun observeState() = stateStore.observeState()
    override suspend fun collectState(event: StateListener, collector: suspend (ChatScreenState) -> Unit) {
        stateStore.collectState(event, collector)
    }

    fun handleAction(action: ChatAction) {
        when (action) {
            GoBack -> {
                stateStore.sendEvent(BackEvent)
            }

            is Observe -> {
                // Each settings value is written into showDarkTheme, and both collectors run until
                // viewModelScope is cancelled.
                settingsRepository
                    .observeSettings()
                    .onEach { darkTheme ->
                        stateFlow.updateStateWith { copy(showDarkTheme = darkTheme) }
                    }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)
                // Each emitted connection state replaces state.b, which ChatScreenContent switches
                // on to pick ready, loading or failed content.
                getConnectedClientUseCase.execute()
                    .onEach { chatState ->
                        stateFlow.updateStateWith { copy(b = chatState) }
                    }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)
            }

            is OnOpenChannel -> {
                stateStore.sendEvent(OpenChat(action.channelId))
            }

            InitialLoad -> {
                viewModelScope.launch {
                    // Skips a second InitialLoad while one is still running, because loading is
                    // set true before the suspending decision call and set false only after it
                    // returns.
                    if (stateFlow.getState().value.loading) {
                        return@launch
                    }
                    analytics.trackNavigationEvent(
                        Navigation.CHATS,
                        mapOf(AnalyticsParam.EmptyState to true),
                    )
                    stateFlow.updateStateWith { copy(loading = true) }
                    // A null result sends no event, so no navigation happens, though loading is
                    // still cleared below.
                    val channel = getNewChatDecisionUseCase.execute()
                    if (channel != null) {
                        when (channel) {
                            NoChannel -> {
                                // No chat, new chat request
                                stateStore.sendEvent(NewChatEvent)
                            }

                            is OpenChannel -> {
                                // An existing channel is opened directly by its cid.
                                stateStore.sendEvent(OpenChat(channel.cid))
                            }
                        }
                    }
                    stateFlow.updateStateWith { copy(loading = false) }
                }
            }
        }
    }
}
