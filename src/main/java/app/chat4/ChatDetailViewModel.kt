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
import app.ai.tools.Chat
import app.ai.tools.Feedback
import app.ai.tools.FeedbackButton
import app.ai.tools.FeedbackGroup
import app.ai.tools.FeedbackRepository
import app.ai.tools.UserFeedback
import android.net.Uri
import app.chat.messages.ChatRepository
import app.chat.messaging.MessageReproduceStart
import network.errors.Success
import app.feedback.ActionSelectThumbsDown
import app.feedback.ActionSelectThumbsUp
import chat.message.SourceItem
import co.landero.luzia.foundation.messages.data.model.WebSearchDataDto
import com.squareup.moshi.Moshi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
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
    private val feedbackRepository: FeedbackRepository,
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

    /** The personality's ice breakers (suggested first messages); a tap sends one (the tree's OnIceBreakerTap). */
    val iceBreakers: Flow<List<String>> = personalityIdState.flatMapLatest { id ->
        personalityDao.observePersonality(id).map { it?.iceBreakers.orEmpty() }
    }

    fun onIceBreakerTap(text: String) {
        input.value = text
        sendMessage()
    }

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

    /** Thumbs up / down on an answer (the tree's TuTd feedback), sent under the answer's request id. */
    fun onFeedback(message: MessageEntity, liked: Boolean) {
        val feedbackId = message.requestId ?: return
        viewModelScope.launch { submitFeedback(feedbackId, liked) }
    }

    suspend fun submitFeedback(feedbackId: String, liked: Boolean) {
        val source = Chat(personalityIdState.value)
        feedbackRepository.submitFeedback(
            Feedback(
                if (liked) FeedbackButton.THUMBS_UP else FeedbackButton.THUMBS_DOWN, feedbackId,
                feedbackSource = source, userFeedback = if (liked) UserFeedback.OK else UserFeedback.KO,
                group = FeedbackGroup.GENERIC_TUTD,
            ),
        )
        analytics.trackCustomAction(if (liked) ActionSelectThumbsUp(source.label) else ActionSelectThumbsDown(source.label))
    }

    /** The audio of the answer being read aloud (text-to-speech), played by the screen; null when none. */
    val speech = MutableStateFlow<Uri?>(null)

    fun speak(message: MessageEntity) {
        viewModelScope.launch { readAloud(message.text) }
    }

    suspend fun readAloud(text: String) {
        analytics.trackCustomAction(MessageReproduceStart(mapOf(AnalyticsParam.Personality.key to personalityIdState.value)))
        speech.value = (chatRepository.textToSpeech(text) as? Success)?.value as Uri?
    }

    /** The MessageSources payload (SourceItems as JSON) of an answer's stored web-search data; null without sources. */
    fun sourcesPayload(message: MessageEntity): String? {
        val items = message.webSearchData?.let { webSearchAdapter.fromJson(it) }?.items.orEmpty()
        if (items.isEmpty()) return null
        return Json.encodeToString(items.map { SourceItem(it.title.orEmpty(), it.favicon.orEmpty(), it.link.orEmpty()) })
    }

    private companion object {
        val webSearchAdapter = Moshi.Builder().build().adapter(WebSearchDataDto::class.java)
        const val PAGE_SIZE = 30
    }
}
