/*
 * Drives the chat detail screen: handleAction turns each ActionEvent2 into state changes, one-off
 * SessionState events, repository calls or analytics logs, most of them launched in
 * viewModelScope. The UI reads events through observeState and handleEvent, which delegate to
 * eventStore, while stateStore holds a single StreamChatDetailViewState that is replaced by copy
 * through updateState. OnCreate and ProfileAction start long-lived collectors: ProfileAction feeds
 * clientState, and the OnCreate collector starts Stream event listening only once clientState
 * leaves ClientStateInitial, so both must be dispatched for that listening to begin.
 * OnChannelLoaded fills the channel that the link, add-member, settings and flag actions later
 * read.
 */
package app.chat.detail

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.actions2.AddMembersAction
import app.chat.actions2.EntryPoint
import app.chat.actions2.FlagMessage
import app.chat.actions2.GroupSettingsOpenAction
import app.chat.actions2.ShareGroupLinkAction
import app.chat.client.ChatRepository
import app.analytics4.ResponseMapper
import app.chat.sync.ChannelAnalyticsState
import app.chat.sync.ChatChannelRepository
import app.chat.sync.ReportMessageUseCase
import app.profile2.ProfileRepository
import app.theme3.DarkTheme
import chat.state2.ClientStateInitial
import chat.users.toUserId
import clients.GetConnectedClientUseCase
import events.AnalyticsEvent
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.ui.common.utils.extensions.isOneToOne
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.errors.Failure
import network.errors.Success
import settings.SettingsRepository
import sharing.SharingRepository
import tracking.logEvent
import tracking.trackAction
import user.profile.SchoolMates

class StreamChatDetailViewModel(
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher,
    private val getConnectedClientUseCase: GetConnectedClientUseCase,
    private val userSessionManager: SessionRepository,
    private val profileRepository: ProfileRepository,
    private val streamRepository: ChatRepository,
    private val listenToGetStreamEventsUseCase: ChannelAnalyticsState,
    private val sharingRepository: SharingRepository,
    internal val analytics: AnalyticsRouter,
    internal val blockUserUseCase: ChatChannelRepository,
    private val reportMessageUseCase: ReportMessageUseCase,
) : ViewModel(), ScreenStateHost<SessionState> {

    /**
     * Carries one-off events such as navigation and generated links, kept apart from the
     * persistent view state in stateStore.
     */
    private val eventStore = DataStoreStateHolder<SessionState>()
    /**
     * Starts with an empty Channel and isOneToOne true, so any action that reads channel before
     * OnChannelLoaded works with an empty member list.
     */
    internal val stateStore = DataStoreStateHolder(
        StreamChatDetailViewState(
            clientState = ClientStateInitial,
            themeMode = DarkTheme(false),
            channelId = null,
            userToAcceptOrBlock = null,
            isOneToOne = true,
            channel = Channel(),
            bottomSection = DateField.INPUT,
        ),
    )

    override fun observeState() = eventStore.observeState()

    override suspend fun handleEvent(event: SessionState, handler: suspend (SessionState) -> Unit) =
        eventStore.handleEvent(event, handler)

    /**
     * The analytics call runs in its own coroutine, so callers continue without waiting for it.
     */
    fun launchChannelAction(analyticsEvent: AnalyticsEvent, channel: Channel, source: String) {
        viewModelScope.launch {
            analytics.logChannelAction(analyticsEvent, channel, source)
        }
    }

    fun handleAction(action: ActionEvent2) {
        when (action) {
            is OnCreate -> {
                // Each OnCreate starts new collectors that live until viewModelScope is cancelled;
                // here every emitted theme value replaces themeMode.
                settingsRepository.profileType
                    .onEach { themeMode -> updateState { it.copy(themeMode = themeMode) } }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)
                val channelId = action.channelId
                viewModelScope.launch { updateState { it.copy(channelId = channelId.toChannelCid()) } }
                // For each distinct clientState other than ClientStateInitial, calls the listener
                // with the channel cid; repeated emissions of the same client state do not call it
                // again.
                stateStore.stateFlow
                    .map { it.clientState }
                    .filter { it != ClientStateInitial }
                    .distinctUntilChanged()
                    .onEach { listenToGetStreamEventsUseCase(action.channelId.toChannelCid()) }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)
            }

            LoadingState -> {
                // Only forwards CardScope to eventStore and leaves the view state untouched.
                eventStore.sendEvent(CardScope)
            }

            is OnNavigateToUser -> {
                eventStore.sendEvent(NavigateToUser(action.streamUser.toUserId()))
            }

            is OnClearAcceptAndReject -> viewModelScope.launch {
                analytics.trackAction(action.request.analyticsEvent)
                // Reads the pending user set by OnChannelLoaded, stores that user's id through
                // appendStoredEntry and then clears userToAcceptOrBlock.
                val userId = stateStore.stateFlow.value.userToAcceptOrBlock.toUserId()
                streamRepository.appendStoredEntry(userId)
                updateState { it.copy(userToAcceptOrBlock = null) }
            }

            // Mirrors every client state from getConnectedClientUseCase into clientState, which is
            // what lets the OnCreate listener fire.
            ProfileAction -> getConnectedClientUseCase.observe()
                .onEach { clientState -> updateState { it.copy(clientState = clientState) } }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

            is OnChannelLoaded -> viewModelScope.launch {
                val channel = action.channel
                val isOneToOne = channel.isOneToOne(action.currentUser)

                // isOneToOne and channel are written before the early return, so group channels
                // also get their state updated.
                updateState {
                    it.copy(
                        isOneToOne = isOneToOne,
                        channel = channel,
                    )
                }
                if (!isOneToOne) return@launch
                // Takes only the first session emission; a flow that ends without one leaves myId
                // null.
                val myId = userSessionManager.sessionFlow.firstOrNull()?.masterUserId
                // The other participant is the first member that is not the signed-in user.
                val theirMember = channel.members.firstOrNull { it.user.toUserId() != myId }
                val id = theirMember?.user.toUserId()
                // A profile that is not SchoolMates gives an empty list, so the stored-entry check
                // below then decides alone.
                val profile = ResponseMapper.getOrNull(profileRepository.getProfileFlow())
                val friends = (profile as? SchoolMates)?.school.orEmpty()
                // Example: in a one-to-one chat with someone outside the school list and not found
                // by containsStoredEntry, userToAcceptOrBlock becomes that member's user; a listed
                // schoolmate never sets it.
                if (friends.none { it.masterUserId == id }) {
                    val isFriend = streamRepository.containsStoredEntry(id)
                    if (!isFriend) updateState { it.copy(userToAcceptOrBlock = theirMember?.user) }
                }
            }

            is OnGenerateLink -> {
                val source = action.source
                val channel = stateStore.stateFlow.value.channel
                // Analytics is logged before the link request, so the share attempt is recorded
                // even when generation fails.
                launchChannelAction(ShareGroupLinkAction.shareGroupLink, channel, source)
                viewModelScope.launch {
                    // Failure logs the throwable's message, or the error's text when there is no
                    // message; Success casts the value to String and emits LinkGenerated.
                    when (val result = sharingRepository.generateChannelLink(channel)) {
                        is Failure -> analytics.logError(result.throwable?.message ?: result.error.toString(), null)
                        is Success -> eventStore.sendEvent(LinkGenerated(result.value as String))
                    }
                }
            }

            is OnBlockUser -> {
                val user = action.user
                // Block and unblock differ only in the flag passed to setUserBlocked; neither
                // changes the view state here.
                viewModelScope.launch { blockUserUseCase.setUserBlocked(true, user.toUserId()) }
            }

            is OnUnblockUser -> {
                val user = action.user
                viewModelScope.launch { blockUserUseCase.setUserBlocked(false, user.toUserId()) }
            }

            is OnAddFriends -> {
                val source = action.source
                // Without a channel id set by OnCreate, the whole handleAction returns and skips
                // both analytics and navigation.
                val cid = stateStore.stateFlow.value.channelId ?: return
                // Includes every current member, the signed-in user too, copied into an ArrayList
                // for NavigateToAddFriends.
                val userIds = ArrayList(stateStore.stateFlow.value.channel.members.map { it.user.toUserId() })
                launchChannelAction(AddMembersAction.addMembers, stateStore.stateFlow.value.channel, source)
                eventStore.sendEvent(NavigateToAddFriends(cid, userIds))
            }

            is OnChatSettingsOpen -> launchChannelAction(
                GroupSettingsOpenAction.groupSettingsOpen,
                stateStore.stateFlow.value.channel,
                action.source,
            )

            is OnFlagMessage -> viewModelScope.launch {
                val message = action.message
                reportMessageUseCase.report(
                    messageId = message.id,
                    userId = stateStore.stateFlow.value.channel.members.find { it.user.id == message.user.id }?.user.toUserId(),
                    cid = message.cid,
                )
                val entryPoint = EntryPoint.PROFILE
                // Logged only after report returns, so it is skipped if the report call throws.
                analytics.logEvent(FlagMessage())
            }
        }
    }

    /**
     * All state changes pass through stateStore.updateStateWith, which applies the given function
     * to the current state to produce the next one.
     */
    fun updateState(function: (StreamChatDetailViewState) -> StreamChatDetailViewState) {
        stateStore.updateStateWith(function)
    }

    // Bare channel ids are turned into a "messaging" channel cid.
    private fun String.toChannelCid() =
        if (!contains("messaging")) {
            // Example: "abc" builds a messaging channel with id abc, whose cid is "messaging:abc";
            // a string that already contains "messaging" anywhere is returned unchanged.
            Channel.Builder()
                .withType("messaging")
                .withId(this)
                .build()
                .cid
        } else {
            this
        }
}
