package app.chat.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.state2.ReadyState
import clients.GetConnectedClientUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.result.Result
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
) : ViewModel() {

    val cid: String = checkNotNull(savedStateHandle.get<String>("channelId")) { "GetStreamChatDetail needs a channelId" }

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
