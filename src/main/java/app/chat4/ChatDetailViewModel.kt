package app.chat4

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.chat.messages.ChatRepository
import app.database.query.PersonalityDao
import app.database4.LannoTorDao
import app.message.MessageEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.errors.ApiError
import network.errors.Failure

/**
 * The chat with one personality (the ChatDetail route): its messages, newest first, and the
 * composer's send path. A text is sent through [ChatRepository.sendPrompt], which stores the
 * user's message, asks the completions API and stores the reply; the message list follows the
 * messages table, so the reply shows as soon as it is stored. The route's arguments come in
 * through the SavedStateHandle (personalityId, isLannoTor); without an id the chat is LuzIA's.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatDetailViewModel(
    private val chatRepository: ChatRepository,
    private val personalityDao: PersonalityDao,
    private val lannoTorDao: LannoTorDao,
    val analytics: AnalyticsRouter,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val personalityIdState: StateFlow<String> = savedStateHandle.getStateFlow("personalityId", "LuzIA")
    val isLannoTorState: StateFlow<Boolean> = savedStateHandle.getStateFlow("isLannoTor", false)

    /** True from the moment a text is handed to the repository until its answer (or failure) is in. */
    val isSending = MutableStateFlow(false)

    /** The composer's text. */
    val input = MutableStateFlow("")

    /** The error of the last send, null once a send succeeds. */
    val sendError = MutableStateFlow<ApiError?>(null)

    /** The personality's (or the user's own bestie's) display name; the id until it is stored. */
    val personalityName: Flow<String> = combine(personalityIdState, isLannoTorState) { id, isLannoTor -> id to isLannoTor }
        .flatMapLatest { (id, isLannoTor) ->
            if (isLannoTor) lannoTorDao.observeBestieById(id).map { it?.name ?: id }
            else personalityDao.observePersonality(id).map { it?.name ?: id }
        }

    /** The chat's messages, newest first, paged from the messages table (the pages follow its writes). */
    val messages: Flow<PagingData<MessageEntity>> = personalityIdState.flatMapLatest { id ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { chatRepository.messageDao.messagesFor(id) }.flow
    }.cachedIn(viewModelScope)

    fun onInputChanged(text: String) {
        input.value = text
    }

    /** Sends the composer's text; a blank text, or one while another is being answered, is not sent. */
    fun sendMessage() {
        val text = input.value.trim()
        if (text.isEmpty() || isSending.value) return
        input.value = ""
        viewModelScope.launch { send(text) }
    }

    suspend fun send(text: String) {
        val personalityId = personalityIdState.value
        isSending.value = true
        onMessageSent(
            mutableMapOf(
                AnalyticsParam.Type to "text",
                AnalyticsParam.Personality to personalityId,
            ),
        )
        val result = chatRepository.sendPrompt(personalityId, text, null, false)
        sendError.value = (result as? Failure)?.error
        isSending.value = false
    }

    /** Sends a message that failed (it carries an error) again; its row is reused, so the error goes on success. */
    fun retry(message: MessageEntity) {
        if (message.error == null || isSending.value) return
        viewModelScope.launch { resend(message) }
    }

    suspend fun resend(message: MessageEntity) {
        isSending.value = true
        val result = chatRepository.resendMessage(message, false)
        sendError.value = (result as? Failure)?.error
        isSending.value = false
    }

    fun onMessageSent(params: MutableMap<AnalyticsParam, Any?>) {
        analytics.trackEvent(ChatActionType.Message, params)
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
