package app.chat.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.state2.ReadyState
import clients.GetConnectedClientUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.Option
import io.getstream.result.Result
import analytics.AnalyticsRouter
import app.chat.actions2.BlockUser
import app.chat.actions2.EntryPoint
import app.chat.actions2.FlagMessage
import app.chat.actions2.UnBlockUser
import app.chat.sync.ChatChannelRepository
import tracking.logEvent
import app.chat.sync.ReportMessageUseCase
import app.chat.sync.ReportUserUseCase
import chat.navigation.NavigateToRename
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The GetStreamChatDetail route: a group chat (a Stream channel, the route's channelId = cid) with
 * its name, its latest messages (oldest first) and the composer. Everything goes through the
 * connected chat client ([GetConnectedClientUseCase]): the channel is queried on entry and again
 * after each message the user sends.
 */
class GroupChatViewModel(
    private val clientUseCase: GetConnectedClientUseCase,
    savedStateHandle: SavedStateHandle,
    private val blockUserUseCase: ChatChannelRepository,
    private val reportUserUseCase: ReportUserUseCase,
    private val reportMessageUseCase: ReportMessageUseCase,
    private val analytics: AnalyticsRouter,
) : ViewModel() {

    val cid: String = checkNotNull(savedStateHandle.get<String>("channelId")) { "GetStreamChatDetail needs a channelId" }
        .let { if (it.contains("messaging")) it else "messaging:$it" } // as the first commit's toChannelCid: a bare id (a profile's direct chat) is a messaging cid

    val name = MutableStateFlow("")
    /** The connected user's id: their own messages are drawn on the end side. */
    var currentUserId: String = ""
        private set
    val messages = MutableStateFlow<List<Message>>(emptyList())
    val input = MutableStateFlow("")
    val isLoading = MutableStateFlow(true)
    val isSending = MutableStateFlow(false)
    /** True when the channel could not be loaded or the last send failed. */
    val error = MutableStateFlow(false)
    private var memberIds: List<String> = emptyList()

    /** The tree's OnAddFriends: the add-friends route for this channel, past its members. */
    fun addFriends() = NavigateToAddFriends(cid, ArrayList(memberIds))

    /** The tree's OnNavigateToUser (a sender's avatar or name): that user's profile. */
    fun openUser(user: User) = NavigateToUser(user.id)

    /** In a 1:1 chat (Stream's distinct "!members" channel of two), the other member: the settings menu blocks or reports them. */
    val otherUser = MutableStateFlow<User?>(null)
    val isUserBlocked = MutableStateFlow(false)

    /** The tree's settings option "Edit group name" (NavigateToRename): the GetStreamRenameGroup route. */
    fun rename() = NavigateToRename(cid, name.value)

    /** The tree's OneToOneChatRoutine: blocks the other member, or unblocks them when blocked. */
    suspend fun toggleBlock() {
        val user = otherUser.value ?: return
        // As the tree's OneToOneChatRoutine: the block or unblock is reported before it is made.
        analytics.trackCustomAction(if (isUserBlocked.value) UnBlockUser(EntryPoint.ONE_TO_ONE_CHAT) else BlockUser(EntryPoint.ONE_TO_ONE_CHAT))
        blockUserUseCase.setUserBlocked(!isUserBlocked.value, user.id)
        isUserBlocked.value = user.id in client().clientState.user.value?.blockedUserIds.orEmpty()
    }

    /** The settings option "Report user" (ReportUserUseCase, as the tree's profile does). */
    suspend fun reportUser() = otherUser.value?.let { reportUserUseCase.reportUser(it.id, cid) }

    /** The tree's OnFlagMessage: reports the message with its sender and this chat. */
    suspend fun flagMessage(message: Message) = reportMessageUseCase.report(message.id, message.user.id, cid).also { analytics.logEvent(FlagMessage()) }

    /** The tree's PollVoteAction: a tapped poll option gets the user's vote, or loses it when it has it already. */
    suspend fun vote(message: Message, option: Option) {
        val poll = message.poll ?: return
        val own = poll.votes.firstOrNull { it.optionId == option.id && it.user?.id == currentUserId }
        if (own == null) client().castPollVote(message.id, poll.id, option).await() else client().removePollVote(message.id, poll.id, own).await()
        load()
    }

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun client(): ChatClient = clientUseCase.observe().filterIsInstance<ReadyState>().first().client

    suspend fun load() {
        val client = client()
        currentUserId = client.getCurrentUser()?.id.orEmpty()
        when (val result = client.channel(cid).query(MESSAGE_LIMIT).await()) {
            is Result.Success -> {
                val channel = result.value
                name.value = channel.name.ifEmpty { channel.members.joinToString(", ") { it.user.name.ifEmpty { it.user.id } } }
                messages.value = channel.messages
                memberIds = channel.members.map { it.user.id }
                otherUser.value = channel.members.map { it.user }.singleOrNull { it.id != currentUserId }?.takeIf { channel.id.startsWith("!members") && memberIds.size == 2 }
                isUserBlocked.value = otherUser.value?.id in client.clientState.user.value?.blockedUserIds.orEmpty()
                error.value = false
            }
            is Result.Failure -> error.value = true
        }
        isLoading.value = false
    }

    fun onInputChanged(text: String) {
        input.value = text
    }

    /** Sends the composer's text; a blank text, or one while another is on its way, is not sent. */
    fun sendMessage() {
        val text = input.value.trim()
        if (text.isEmpty() || isSending.value) return
        input.value = ""
        viewModelScope.launch { send(text) }
    }

    suspend fun send(text: String) {
        isSending.value = true
        when (client().channel(cid).sendMessage(Message(text = text)).await()) {
            is Result.Success -> load()
            is Result.Failure -> {
                error.value = true
                input.value = text
            }
        }
        isSending.value = false
    }

    private companion object {
        const val MESSAGE_LIMIT = 50
    }
}
