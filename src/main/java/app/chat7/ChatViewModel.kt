/*
 * Screen state for a chat list. Two ScreenStateHolders are kept: uiState holds the
 * ChatListViewState, and screenEvents carries one-shot ChatEvents that the screen collects through
 * the ScreenStateHost methods. uiStateFlow merges the controller's message, reaction and
 * chat-state flows with uiState, the TuTd feedback network flow and connectivity into one Flow2
 * snapshot that stays alive in viewModelScope. onAction is the single entry point for ViewActions.
 * It either changes uiState through reducers, emits an event, records analytics, or launches a
 * coroutine on the controller or a helper object, and many of those helpers take this ViewModel
 * and call back into it.
 */
package app.chat7

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.toAudioState
import callbacks.ViewModelCallback
import chatcontroller.Presenter
import chat.ChatListOptions
import chatoptions.GlobalAudioState
import connectivity.ConnectivityObserver
import feedbackevents.FeedbackLiked
import feedbackevents.PrrFeedbackLiked
import feedbackmodel.FeedbackRating
import feedbackmodel.FeedbackReason
import feedbackmodel.FeedbackRequest
import feedbackmodel.FeedbackStatus
import feedbackrepo.FeedbackRepository
import flows.combine
import haptics.HapticFeedbackManager
import imagedialog.ImageDialogHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.MessageEntityMapper
import messages.EventProcessor
import paramutil.analyticsParamsOf
import reducers.StateUpdate
import reporting.logEvent
import state.Flow2
import state.ScreenStateHolder
import app.challenges.ScreenStateHost
import stateflows.stateIn
import app.feedback.FeedbackBravo
import app.chat.messaging.IceBreakerTapped
import app.chat.messaging.ProactiveMessageActionClicked
import app.chat.messaging.ProactiveMessageImpression
import tracking.TextCopied
import tracking.TextFavorited
import tracking.TextShared
import tutd.TuTdFeedbackManager

class ChatViewModel(
    options: ChatListOptions,
    val chatController: Presenter,
    val analytics: AnalyticsRouter,
    val hapticFeedbackManager: HapticFeedbackManager,
    val messageEntityMapper: MessageEntityMapper,
    val feedbackRepository: FeedbackRepository,
    val tuTdFeedbackManager: TuTdFeedbackManager,
    connectivityObserver: ConnectivityObserver,
    val imageDialogHandler: ImageDialogHandler,
) : ViewModel(), ScreenStateHost<ChatEvent> {

    /**
     * Backing holder for one-shot events: collectEvent, eventFlow and sendEvent all delegate to
     * it.
     */
    val screenEvents = ScreenStateHolder(0)

    /**
     * Initial view state is copied from the options passed at construction, with an empty list and
     * a false flag in the two positional slots and audio at GlobalAudioState.DEFAULT; later
     * changes go only through updateState.
     */
    val uiState =
        ScreenStateHolder(
            ChatListViewState(
                enableMessagingActions = options.enableMessagingActions,
                enableFavoriteActions = options.enableFavoriteActions,
                enableTextToSpeech = options.enableTextToSpeech,
                emptyList(),
                false,
                searchState = options.searchState,
                highLightMessageId = options.highLightMessageId,
                showIcebreakers = options.showIcebreakers,
                icebreakerTooltip = options.icebreakerTooltip,
                showLannoTorWelcome = options.showLannoTorWelcome,
                audioState = GlobalAudioState.DEFAULT,
            ),
        )

    /**
     * Each callback holds a reference back to this ViewModel plus an integer argument, and one
     * slot is passed null; the integers are kept exactly as given.
     */
    val eventProcessor: EventProcessor =
        EventProcessor(
            ChatCallback(this, 2),
            ChatCallback(this, 5),
            ChatCallback(this, 6),
            ChatCallback(this, 7),
            ChatCallback(this, 8),
            ChatCallback(this, 9),
            ChatCallback(this, 10),
            ChatCallback(this, 0),
            null,
            ViewModelCallback(this, 15),
            ChatCallback(this, 1),
            ChatCallback(this, 3),
            ChatCallback(this, 4),
        )

    /**
     * Because uiState.stateFlow is one of the inputs, every updateState call reaches this flow as
     * well as changes from the controller, feedback manager and connectivity; the values are
     * packed into Flow2 in the same order as the arguments.
     */
    val uiStateFlow =
        combine(
            chatController.messagesFlow(),
            chatController.reactionsFlow(),
            chatController.chatStateFlow(),
            uiState.stateFlow,
            tuTdFeedbackManager.networkFlow,
            connectivityObserver.state,
        ) { messages, reactions, chatState, viewState, feedbackState, connectivityState ->
            Flow2(
                messages,
                reactions,
                chatState,
                viewState,
                feedbackState,
                connectivityState,
            )
        }.stateIn(viewModelScope)

    /**
     * Delegates to screenEvents so the screen consumes events through this host interface.
     */
    override suspend fun collectEvent(event: ChatEvent, function: suspend (ChatEvent) -> Unit) =
        screenEvents.collectEvent(event, function)

    override fun eventFlow() = screenEvents.eventFlow()

    /**
     * Emits synchronously into screenEvents; callers in coroutines and plain handlers both use it.
     */
    fun sendEvent(event: ChatEvent) {
        screenEvents.emit(event)
    }

    /**
     * Takes a reducer that returns a new state from the current one; StateUpdate,
     * SpeechStateUpdate and SpeechResultUpdate objects are passed here as such reducers.
     */
    fun updateState(function: ChatListViewState.() -> ChatListViewState) {
        uiState.updateState(function)
    }

    /**
     * Non-suspending dispatcher: anything that must suspend is launched in viewModelScope, so
     * onAction returns before that work finishes.
     */
    fun onAction(action: ViewAction) {
        when (action) {
            is OnLoadChat -> {
                // Loading runs in its own coroutine, so it does not block the chatUpdates
                // subscription started just after it.
                viewModelScope.launch {
                    LoadChatSuspend(this@ChatViewModel).run()
                }
                // Each update is handled in order by a fresh ChatUpdatesSuspend, and collection
                // lasts until viewModelScope is cancelled.
                chatController.chatUpdates()
                    .onEach { ChatUpdatesSuspend(this@ChatViewModel).run(it) }
                    .launchIn(viewModelScope)
            }

            is OnOptionsChange -> {
                // Only the three action flags are replaced; search state, highlight id and
                // icebreaker settings keep their construction-time values.
                updateState {
                    copy(
                        enableMessagingActions = action.options.enableMessagingActions,
                        enableFavoriteActions = action.options.enableFavoriteActions,
                        enableTextToSpeech = action.options.enableTextToSpeech,
                    )
                }
            }

            is SendTextMessage -> {
                onSpeak(action.text)
            }

            is OnIceBreakerTap -> {
                // The tap is tracked before the send is launched, so the analytics call happens
                // even if sending later fails.
                analytics.trackAction(
                    IceBreakerTapped,
                    analyticsParamsOf(AnalyticsParam.IceBreaker, action.text),
                )
                onSpeak(action.text)
            }

            OnHapticFeedback -> {
                // performHapticFeedback is called from a coroutine, so it is launched rather than
                // called inline.
                viewModelScope.launch {
                    hapticFeedbackManager.performHapticFeedback()
                }
            }

            is OnFeedbackDisliked -> {
                viewModelScope.launch {
                    TuWelcomeCoroutine(action, this@ChatViewModel).run()
                }
            }

            is OnFeedbackDismiss -> {
                viewModelScope.launch {
                    MessageElementHandler(this@ChatViewModel, action).run()
                }
            }

            is OnFeedbackLiked -> {
                viewModelScope.launch {
                    // PRR and TuTd feedback are submitted with different reasons and tracked separately
                    if (!action.fromPrrFeedback) {
                        feedbackRepository.submitFeedback(
                            FeedbackRequest(
                                FeedbackRating.THUMBS_UP,
                                action.feedbackId,
                                chatController.currentChat(),
                                FeedbackStatus.OK,
                                FeedbackReason.GENERIC_TUTD,
                            ),
                        )
                        // Only the TuTd branch passes the current chat id to the tracked event;
                        // the PRR event takes no arguments.
                        analytics.trackCustomAction(FeedbackLiked(chatController.currentChat().id))
                    } else {
                        feedbackRepository.submitFeedback(
                            FeedbackRequest(
                                FeedbackRating.THUMBS_UP,
                                action.feedbackId,
                                chatController.currentChat(),
                                FeedbackStatus.OK,
                                FeedbackReason.GENERIC_PRR,
                            ),
                        )
                        analytics.trackCustomAction(PrrFeedbackLiked())
                    }
                    // Dismissal and the FeedbackSubmitted event come after the submit call in the
                    // same coroutine, so if submitFeedback throws, neither happens.
                    chatController.dismissFeedback(action.feedbackId)
                    sendEvent(FeedbackSubmitted)
                }
            }

            is OnProactiveMessageImpression -> {
                analytics.logEvent(ProactiveMessageImpression, action.parameters)
            }

            is OnProactiveMessageActionClicked -> {
                analytics.trackAction(ProactiveMessageActionClicked, action.parameters)
            }

            is OnTextCopied -> {
                // The audio state is read from the current view state at this moment and converted
                // for the event before the reducer runs.
                analytics.trackCustomAction(TextCopied(uiState.stateFlow.value.audioState.toAudioState()))
                updateState(StateUpdate(5))
            }

            is OnTextShared -> {
                analytics.trackCustomAction(TextShared(uiState.stateFlow.value.audioState.toAudioState()))
                updateState(StateUpdate(4))
            }

            is OnTextReported -> {
                // Reports go through trackCustomEvent rather than trackCustomAction and leave the
                // view state unchanged.
                analytics.trackCustomEvent(FeedbackBravo(uiState.stateFlow.value.audioState.toAudioState()))
            }

            is OnTextFavorite -> {
                analytics.trackCustomAction(TextFavorited(uiState.stateFlow.value.audioState.toAudioState()))
            }

            is OnSourcesTapped -> {
                // The message id is forwarded as a one-shot event; no state is stored.
                sendEvent(ShowSources(action.messageId))
            }
        }
    }

    /**
     * Runs as a separate coroutine, so callers such as onAction do not wait for
     * chatController.sendMessage to complete.
     */
    fun onSpeak(s: String) {
        viewModelScope.launch {
            chatController.sendMessage(s)
        }
    }
}
