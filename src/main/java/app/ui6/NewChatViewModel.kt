/*
 * Drives the screen for starting a chat or sharing messages. onViewAction takes each user action,
 * updates the NewChatViewState held in stateHolder, and emits one-off GroupChatBase events through
 * delegate, which the screen collects via observeState and handleEvent. OnCreate has to come
 * first, because it sets the purpose and messages and starts the collectors that load recipients
 * and run debounced searches from queryText. Selection keeps group ids and mate ids in two lists
 * that together are capped at five. Send, share and group creation run in viewModelScope, with a
 * loading flag raised around each backend call before the result becomes a navigation, dismiss or
 * error event.
 */
package app.ui6

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.channel.CreateChannelUseCase
import app.chat.actions2.ShareListAction
import app.chat.sync.ChannelManager
import app.chat.sync.MessageShareUseCase
import app.profile2.ProfileRepository
import app.profile2.ProfileSyncTask
import app.analytics4.unwrap as getOrNull
import app.share.ChannelsToShareUseCase
import app.solvilia.ChatChannel
import app.solvilia.Channel as Channel2
import app.solvilia.Mate
import app.util.ContextHelper
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.errors.Success
import school.Candidate
import tracking.logEvent as trackEvent

class NewChatViewModel(
    private val profileRepository: ProfileRepository,
    private val getChannelsToShareUseCase: ChannelsToShareUseCase,
    private val createChannelUseCase: CreateChannelUseCase,
    private val getReferralLinkUseCase: ProfileSyncTask,
    private val analytics: AnalyticsRouter,
    private val sendMessageUseCase: MessageShareUseCase,
    private val createGroupUseCase: ChannelManager,
    private val provider: ContextHelper,
) : ViewModel(),
    ScreenStateHost<GroupChatBase> {
    /**
     * Holds one-off events that the screen handles through handleEvent. It is kept separate from
     * stateHolder, which holds only the screen state.
     */
    private val delegate = DataStoreStateHolder<GroupChatBase>()
    /**
     * Starts in MESSAGE mode with nothing loaded or selected. A null channels value is also what
     * the queryText collector writes while a search is pending.
     */
    private val stateHolder = DataStoreStateHolder(
        NewChatViewState(
            purpose = NewChatPurpose.MESSAGE,
            messagesToShare = emptyList(),
            channels = null,
            searchedChannels = null,
            searchViewState = null,
            ctaLoading = false,
            newGroupLoading = false,
            selectedChannels = emptyList(),
            selectedMasterIds = emptyList(),
        ),
    )
    /**
     * Holds the latest raw search text. As a StateFlow it holds an empty string from the start and
     * skips a value equal to the current one, so the OnCreate pipeline gets one emission at once
     * and none for a repeated identical query.
     */
    private val queryText = MutableStateFlow("")

    /** The screen state: the screen reads it and sends its actions to [onViewAction]. */
    val stateStore: DataStoreStateHolder<NewChatViewState> get() = stateHolder

    override suspend fun handleEvent(
        event: GroupChatBase,
        handler: suspend (GroupChatBase) -> Unit
    ) = delegate.handleEvent(event, handler)

    override fun observeState() = delegate.observeState()

    fun sendEvent(event: GroupChatBase) {
        this.delegate.sendEvent(event)
    }

    private suspend fun search(query: String) {
        val profiles = profileRepository.fetchProfileSummary(query)
        // A result that unwraps to null becomes an empty list, so channels ends up empty rather
        // than null. Each Candidate is wrapped as a Mate.
        val channels = profiles.getOrNull<List<Candidate>>().orEmpty().map { Mate(it) }
        // Only channels is replaced, and searchedChannels keeps whatever the use-case flow last
        // wrote. This is why a search result never appears in searchedChannels.
        updateState {
            copy(
                channels = channels
            )
        }
        // The query arrives trimmed, so " ab " (length 2) logs nothing, while "abc" logs the
        // result count with the entry point.
        if (query.length >= 3) {
            analytics.trackEvent(
                UsernameSearchState.STATE,
                mapOf(
                    AnalyticsParam.ResultCount to channels.size,
                    AnalyticsParam.EntryPoint to stateHolder.stateFlow.value.purpose.source
                )
            )
        }
    }

    /**
     * Every state write goes through here, applying a copy-based transform to the current
     * NewChatViewState.
     */
    private fun updateState(function: NewChatViewState.() -> NewChatViewState) {
        stateHolder.updateStateWith(function)
    }

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    fun onViewAction(action: NewChatViewActions) {
        when (action) {
            Close -> sendEvent(DismissEvent)
            is OnCreate -> {
                analytics.trackScreen(
                    ShareListAction.shareList,
                    mapOf(AnalyticsParam.EntryPoint to action.purpose.source)
                )
                updateState {
                    copy(
                        purpose = action.purpose,
                        messagesToShare = action.messages
                    )
                }
                // Reads the purpose back after the update above, so isShare follows action.purpose
                // and picks which recipient list the use case streams.
                val isShare = stateHolder.stateFlow.value.purpose == NewChatPurpose.SHARE
                val channelsToShare = getChannelsToShareUseCase(isShare)
                channelsToShare
                    .onEach {
                        // Each emission replaces both channels and searchedChannels. This
                        // collector, like the query one, runs until viewModelScope is cancelled.
                        updateState {
                            copy(
                                channels = it,
                                searchedChannels = it
                            )
                        }
                    }
                    .launchIn(viewModelScope)
                // Search results are requested only after the query has been idle for a while
                queryText
                    .onEach {
                        // Setting channels to null on every change marks the list as pending
                        // before the debounce waits. Because queryText starts empty, this runs at
                        // once, and search("") follows 1500 ms later.
                        updateState { copy(channels = null) }
                    }
                    .map { it.trim() }
                    .debounce(1500L)
                    .onEach {
                        // Typing "a", "ab" and "abc" within 1.5 s gives one search, for "abc".
                        search(it)
                    }
                    .launchIn(viewModelScope)
            }

            is OnQueryChanged -> {
                // Only a query that differs from the current value restarts the pipeline.
                queryText.update { action.query }
            }

            ContentLayout -> {
                viewModelScope.launch {
                    // Calls createChannel with an empty string and empty lists. The returned value
                    // is not read, and no state change or event follows.
                    createGroupUseCase.createChannel("", emptyList(), null, emptyList())
                }
            }

            PlaybackMonitor -> {
                // SHARE sends CardScope, which the event handler turns into the new-group route.
                // MESSAGE creates a channel here and opens it.
                when (stateHolder.stateFlow.value.purpose) {
                    NewChatPurpose.SHARE -> {
                        sendEvent(CardScope)
                    }

                    NewChatPurpose.MESSAGE -> {
                        // newGroupLoading blocks a second creation while one is running. It is set
                        // inside the launched coroutine, not before launch.
                        if (!stateHolder.stateFlow.value.newGroupLoading) {
                            analytics.trackAction(
                                StartGroupCreation.START,
                                mapOf(AnalyticsParam.EntryPoint to stateHolder.stateFlow.value.purpose.source)
                            )
                            viewModelScope.launch {
                                updateState { copy(newGroupLoading = true) }
                                val response = createChannelUseCase.invoke()
                                // The flag is cleared before the result is checked, so it also
                                // resets on failure, and a failure emits no event.
                                updateState { copy(newGroupLoading = false) }
                                if (response is Success) {
                                    // If the response holds no channel id, the id becomes an
                                    // empty string, which is still sent.
                                    sendEvent(
                                        OpenChannel(
                                            channelId = response.getOrNull<String>().orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is OnSendMessage -> {
                // A mate whose enabled flag is false gets no message. The screen opens that
                // person's profile by masterId instead.
                if (action.channel is Mate && !action.channel.enabled) {
                    sendEvent(NavigateToProfile(action.channel.schoolMate.masterId))
                } else {
                    viewModelScope.launch {
                        updateState { copy(ctaLoading = true) }
                        // ctaLoading brackets the call so the screen can show progress, and it is
                        // reset whatever the outcome.
                        val response = sendMessageUseCase.invoke(action.channel)
                        updateState { copy(ctaLoading = false) }
                        if (response is Success) {
                            sendEvent(OpenChannel(response.getOrNull<String>().orEmpty()))
                        } else {
                            // A failure is logged with the response's string form, then a generic
                            // error snackbar is shown.
                            analytics.trackError(
                                errorName = AnalyticsNameProvider.ErrorEvent.SUBMIT_SHARE,
                                errorDetail = response.toString()
                            )
                            sendEvent(ShowSnackBar(SnackBarType.GENERIC_ERROR))
                        }
                    }
                }
            }

            OnShare -> {
                val messages: List<String> = stateHolder.stateFlow.value.messagesToShare
                // The share attempt is logged with the message count even when that count is zero
                // and nothing is sent.
                analytics.trackAction(
                    SubmitShare.SUBMIT,
                    mapOf(AnalyticsParam.Count to messages.size)
                )
                if (messages.isNotEmpty()) {
                    viewModelScope.launch {
                        updateState { copy(ctaLoading = true) }
                        // Mates get a direct chat each; the group chats get the messages in place.
                        val response = sendMessageUseCase.shareMessageToUsers(
                            stateHolder.stateFlow.value.selectedMasterIds,
                            stateHolder.stateFlow.value.selectedChannels,
                            messages
                        )
                        updateState { copy(ctaLoading = false) }
                        // Only when failed is 0 does the screen close. Otherwise the failure
                        // reasons are logged and a generic error snackbar is shown while the
                        // screen stays open.
                        if (response.failed == 0) {
                            sendEvent(DismissEvent)
                        } else {
                            analytics.trackError(
                                errorName = AnalyticsNameProvider.ErrorEvent.SUBMIT_SHARE,
                                errorDetail = response.failureReasons.toString()
                            )
                            sendEvent(ShowSnackBar(snackBar = SnackBarType.GENERIC_ERROR))
                        }
                    }
                }
            }
            is SelectChannel -> {
                val channel = action.channel
                val previousState = stateHolder.stateFlow.value
                val channelId = channel.id
                // This label uses the mate's own isStudent flag. trackChannelSelection decides the
                // same label differently, from membership in searchedChannels.
                val channelType = when (channel) {
                    is Channel2 -> "group"
                    is Mate -> if (channel.schoolMate.isStudent) {
                        "student"
                    } else {
                        "other"
                    }
                }
                when (channel) {
                    is Channel2 -> {
                        // Picking an id that is already selected removes it without a limit check,
                        // so deselection works even at five recipients. The limit check for adding
                        // uses previousState, the snapshot taken before this action.
                        if (previousState.selectedChannels.contains(channelId)) {
                            updateState {
                                copy(
                                    selectedChannels = selectedChannels - channelId
                                )
                            }
                        } else {
                            checkRecipientLimit(
                                purpose = previousState,
                                block = {
                                    updateState {
                                        copy(
                                            selectedChannels = selectedChannels + channelId
                                        )
                                    }
                                    trackChannelSelection(channel)
                                    analytics.trackAction(
                                        chatType = channelType,
                                        event = AddRecipient
                                    )
                                }
                            )
                        }
                    }

                    is Mate -> {
                        // Mate ids go in selectedMasterIds, apart from group ids, but they count
                        // toward the same five-recipient cap.
                        if (previousState.selectedMasterIds.contains(channelId)) {
                            updateState {
                                copy(
                                    selectedMasterIds = selectedMasterIds - channelId
                                )
                            }
                        } else {
                            checkRecipientLimit(
                                purpose = previousState,
                                block = {
                                    updateState {
                                        copy(
                                            selectedMasterIds = selectedMasterIds + channelId
                                        )
                                    }
                                    trackChannelSelection(channel)
                                    analytics.trackAction(
                                        chatType = channelType,
                                        event = AddRecipient
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs block only while the combined selection is below the cap. For example, 3 groups and 2
     * mates sum to 5, so a further pick shows RECIPIENT_LIMIT and nothing is added. With 4
     * selected, the pick is added and the total reaches 5.
     */
    private fun checkRecipientLimit(purpose: NewChatViewState, block: () -> Unit) {
        // Groups and users together may hold at most 5 recipients
        if (purpose.run { this.selectedChannels.size + this.selectedMasterIds.size } == 5) {
            sendEvent(ShowSnackBar(SnackBarType.RECIPIENT_LIMIT))
        } else {
            block.invoke()
        }
    }

    /**
     * Called inside the selection block after the state update, so the state read here already
     * includes the new pick. isStudent is true when the channel id appears in searchedChannels,
     * and the click is logged only while searchViewState is non-null.
     */
    private fun trackChannelSelection(channel: ChatChannel) {
        val previousState = stateHolder.stateFlow.value
        val services = previousState.searchedChannels.orEmpty()

        val isStudent = services.any { it.id == channel.id }
        val chatType = when (channel) {
            is Channel2 -> "group"
            is Mate -> if (isStudent) "student" else "other"
        }
        if (previousState.searchViewState != null) {
            analytics.trackAction(
                UsernameSearchResultClick.CLICK,
                mapOf(
                    AnalyticsParam.EntryPoint to stateHolder.stateFlow.value.purpose.source,
                    AnalyticsParam.SelectedUsername to chatType
                )
            )
        }
    }
}
