package app.ui6

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.SavedStateHandle
import app.chat.actions2.ShareListAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.search.SearchViewState
import app.solvilia.Channel
import app.solvilia.ChatChannel
import chat.state2.ReadyState
import clients.GetConnectedClientUseCase
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import io.getstream.chat.android.models.Message
import io.getstream.result.Result
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.errors.AvatarFailure as Success
import io.getstream.chat.android.models.Channel as StreamChannel

/**
 * The NewChat route: the user's group chats (the Stream channels shared with at least one other
 * member, through [FetchGetStreamChannelsUseCase]) to pick from, filtered by the search text.
 * With the MESSAGE purpose a picked chat is opened; with SHARE the picked chats are marked and the
 * route's messagesToShare are sent to each of them through the chat client, then the route closes.
 * The state is the tree's [NewChatViewState] (channels null while loading).
 */
class NewChatPickViewModel(
    private val fetchChannels: FetchGetStreamChannelsUseCase,
    private val clientUseCase: GetConnectedClientUseCase,
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter,
) : ViewModel() {

    private val route: NewChat = savedStateHandle.toRoute<NewChat>()

    private val _state = MutableStateFlow(
        NewChatViewState(
            purpose = route.purpose,
            messagesToShare = route.messagesToShare,
            channels = null,
            searchedChannels = null,
            searchViewState = SearchViewState(),
            ctaLoading = false,
            newGroupLoading = false,
            selectedChannels = emptyList(),
            selectedMasterIds = emptyList(),
        )
    )
    val state: StateFlow<NewChatViewState> = _state

    /** True when the channels could not be fetched or a share failed. */
    val error = MutableStateFlow(false)

    private val events = EventChannel<NewChatPickEvent>(EventChannel.BUFFERED)
    val navigation: Flow<NewChatPickEvent> = events.receiveAsFlow()

    init {
        analytics.trackScreen(ShareListAction.shareList, mapOf(AnalyticsParam.EntryPoint to route.purpose.source))
        viewModelScope.launch { load() }
    }

    suspend fun load() {
        val result = fetchChannels(1)
        val channels = if (result is Success) {
            @Suppress("UNCHECKED_CAST")
            (result.value as List<StreamChannel>).map { Channel(it.cid, displayName(it), it.image) }
        } else {
            error.value = true
            emptyList()
        }
        _state.update { it.copy(channels = channels, searchedChannels = filter(channels, it.searchViewState?.query.orEmpty())) }
    }

    fun onQueryChanged(query: String) {
        _state.update {
            it.copy(
                searchViewState = SearchViewState(isSearching = query.isNotEmpty(), query = query),
                searchedChannels = filter(it.channels.orEmpty(), query),
            )
        }
    }

    /** MESSAGE: opens the chat. SHARE: marks or unmarks it as a recipient. */
    fun onChannelClicked(cid: String) {
        if (_state.value.purpose == NewChatPurpose.MESSAGE) {
            events.trySend(NewChatPickEvent.OpenChat(cid))
            return
        }
        _state.update {
            val selected = if (cid in it.selectedChannels) it.selectedChannels - cid else it.selectedChannels + cid
            it.copy(selectedChannels = selected)
        }
    }

    /** Sends the messages to share to every marked chat; closes the route when all went through. */
    fun share() {
        val current = _state.value
        if (current.selectedChannels.isEmpty() || current.ctaLoading) return
        analytics.trackAction(SubmitShare.SUBMIT, mapOf(AnalyticsParam.Count to current.messagesToShare.size))
        _state.update { it.copy(ctaLoading = true) }
        viewModelScope.launch {
            val client = clientUseCase.observe().filterIsInstance<ReadyState>().first().client
            var failed = false
            for (cid in current.selectedChannels) {
                for (text in current.messagesToShare) {
                    if (client.channel(cid).sendMessage(Message(text = text)).await() is Result.Failure) failed = true
                }
            }
            error.value = failed
            _state.update { it.copy(ctaLoading = false) }
            if (!failed) events.send(NewChatPickEvent.Close)
        }
    }

    private fun filter(channels: List<ChatChannel>, query: String): List<ChatChannel> =
        if (query.isBlank()) channels else channels.filter { it.name.contains(query.trim(), ignoreCase = true) }

    private fun displayName(channel: StreamChannel): String =
        channel.name.ifEmpty { channel.members.joinToString(", ") { it.user.name.ifEmpty { it.user.id } } }
}

/** What the NewChat screen does after a pick. */
sealed class NewChatPickEvent {
    data class OpenChat(val cid: String) : NewChatPickEvent()
    data object Close : NewChatPickEvent()
}
