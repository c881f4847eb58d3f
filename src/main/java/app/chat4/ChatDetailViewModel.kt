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
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import app.chat.actions2.DeleteMessagesCancelledAction
import app.chat.actions2.DeleteMessagesClickedAction
import app.chat.actions2.DeleteMessagesConfirmedAction
import app.chat.actions2.DeleteMessagesUndoClickedAction
import app.chat.actions2.ForwardIconClickedAction
import app.featureflags.FeatureFlag2
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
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
    private val isFirstMessageSentUseCase: app.firstmessage.FirstMessageSentTracker,
    val draftsRepository: app.drafts.DraftsRepository,
    val fileImporter: fileimport.ImportOwner,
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
        // As the tree's DraftSaveContinuation: a typed text is the chat's draft; an empty one never overwrites it.
        if (text.isNotEmpty()) viewModelScope.launch { draftsRepository.L(personalityIdState.value, text) }
    }

    init {
        // The chat opens with its stored draft in the composer.
        viewModelScope.launch { draftsRepository.observeDraft(personalityIdState.value).first()?.let { if (input.value.isEmpty()) input.value = it } }
        // As the tree's ProfileSyncLambda on chat open: messages after the last answer go, and that answer moves to now.
        viewModelScope.launch { chatRepository.syncLatestAiMessage(personalityIdState.value) }
        // An audio file shared to the app (NavHostActivity's ACTION_SEND) waits in the importer until its personality's chat
        // sends it as an imported audio, as the tree's ChatDocumentsManager.uploadAudio does (answered by the transcription call).
        viewModelScope.launch { for (shared in fileImporter.importedFiles) if (shared != null && shared.personalityId == personalityIdState.value)
            chatRepository.sendAudioMessage(app.referral.ui.ReferralUiHelpers.createFileMessage("", shared.personalityId, app.message.MessageType.AudioImport, shared.file), shared.file) }
    }

    /** Sends the composer's text; a blank text, or one while another is being answered, is not sent. */
    fun sendMessage() {
        val text = input.value.trim()
        if (text.isEmpty() || isSending.value) return
        input.value = ""
        val edited = editing.value
        editing.value = null
        viewModelScope.launch { if (edited != null) edit(edited, text) else send(text) }
    }

    /** The user's message being edited (the tree's OpenEdit): its text is in the composer, and sending replaces it. */
    val editing = MutableStateFlow<MessageEntity?>(null)

    fun onEdit(message: MessageEntity) {
        editing.value = message
        input.value = message.text
    }

    /** The tree's ClearEditAction: the edit is dropped. */
    fun onEditCleared() {
        editing.value = null
        input.value = ""
    }

    /** An edited message goes with every message after it, and the new text is sent in its place. */
    suspend fun edit(message: MessageEntity, text: String) {
        isSending.value = true
        chatRepository.retryMessage(message.messageId, text, false)
        isSending.value = false
    }

    /** As the tree's ChatDocumentsManager: the first-message tracker is asked before each send until it answers true. */
    private var firstMessageSent: Boolean = false

    suspend fun send(text: String) {
        val personalityId = personalityIdState.value
        isSending.value = true
        if (!firstMessageSent) firstMessageSent = isFirstMessageSentUseCase.trackFirstMessageSent()
        // As the tree's AdImpressionContinuation: the chat's draft is cleared when its text is sent.
        draftsRepository.L(personalityId, "")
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

    /** The composer's recording (the tree's SendAudioRecording, AudioRecordingContinuation): transcribed by the API, then sent as the prompt. */
    fun onAction(action: SendAudioRecording) {
        viewModelScope.launch { sendRecording(action.file) }
    }

    suspend fun sendRecording(file: java.io.File) {
        isSending.value = true
        onMessageSent(mutableMapOf(AnalyticsParam.Type to "audio", AnalyticsParam.Personality to personalityIdState.value))
        val message = app.referral.ui.ReferralUiHelpers.createFileMessage("", personalityIdState.value, app.message.MessageType.AudioRecord, file)
        val result = chatRepository.sendVoiceMessage(message, file)
        sendError.value = (result as? Failure)?.error
        isSending.value = false
    }

    /** The Camera route's picture (the tree's SavePhotoAction): copied to a file and sent through [ChatRepository.sendImageMessage]. */
    fun onPhoto(uri: Uri, title: String?) {
        viewModelScope.launch { fileImporter.importFile(uri, "File_", ".jpg")?.let { sendPhoto(it, title.orEmpty()) } }
    }

    suspend fun sendPhoto(file: java.io.File, caption: String) {
        isSending.value = true
        onMessageSent(mutableMapOf(AnalyticsParam.Type to "vision", AnalyticsParam.Personality to personalityIdState.value))
        val message = app.referral.ui.ReferralUiHelpers.createFileMessage(caption, personalityIdState.value, app.message.MessageType.Image, file)
        val result = chatRepository.sendImageMessage(message, file)
        sendError.value = (result as? Failure)?.error
        isSending.value = false
    }

    /** The composer's response-style tap (the tree's ChatLoadContinuation): the chat's response-style sheet for this personality. */
    fun onResponseStyleClicked(): NavigateToResponseStyle = NavigateToResponseStyle(personalityIdState.value)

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

    /** Copy (the tree's ChatActionHandler copy): the message's text on the clipboard, tracked as CopyMessage. */
    fun copy(message: MessageEntity, clipboard: ClipboardManager) {
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text))
        analytics.trackEvent(ChatActionType.CopyMessage, mapOf(AnalyticsParam.Personality to message.personalityId))
    }

    /** Share (the tree's NativeShare of one message: its bare text) to the platform share sheet, tracked as ShareMessage. */
    fun shareIntent(message: MessageEntity): Intent {
        analytics.trackEvent(ChatActionType.ShareMessage, mapOf(AnalyticsParam.Personality to message.personalityId))
        return Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.text), null)
    }

    /** Forward (the tree's OnForwardClicked, offered while group chats are on): the NewChat route sharing the text. */
    val forwardEnabled: Flow<Boolean> = flow { emit(chatRepository.featureFlagManager.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled) == true) }

    fun forwardRoute(message: MessageEntity): NewChat {
        analytics.trackAction(ForwardIconClickedAction.forwardClick, mapOf(AnalyticsParam.Count to 1, AnalyticsParam.Personality to message.personalityId))
        return NewChat(NewChatPurpose.SHARE, listOf(message.text))
    }

    /** The message whose delete awaits confirmation (the tree's showDeleteConfirmation); the ids last deleted, for undo. */
    val pendingDelete = MutableStateFlow<MessageEntity?>(null)
    val deletedIds = MutableStateFlow<List<Long>>(emptyList())

    fun onDeleteClicked(message: MessageEntity) {
        analytics.trackAction(DeleteMessagesClickedAction.deleteMessagesClicked, deleteParams(listOf(message.messageId)))
        pendingDelete.value = message
    }

    fun onDeleteCancelled() {
        analytics.trackAction(DeleteMessagesCancelledAction.deleteMessagesCancelled, deleteParams(listOfNotNull(pendingDelete.value?.messageId)) + (AnalyticsParam.Source to "confirmation-alert"))
        pendingDelete.value = null
    }

    fun onDeleteConfirmed() {
        val message = pendingDelete.value ?: return
        pendingDelete.value = null
        analytics.trackAction(DeleteMessagesConfirmedAction.deleteMessagesConfirmed, deleteParams(listOf(message.messageId)) + (AnalyticsParam.Source to "confirmation-alert"))
        viewModelScope.launch { markDeleted(listOf(message.messageId), true) }
    }

    fun onUndoDelete() {
        val ids = deletedIds.value
        analytics.trackAction(DeleteMessagesUndoClickedAction.deleteMessagesUndoClicked, deleteParams(ids))
        viewModelScope.launch { markDeleted(ids, false) }
    }

    /** Messages carry a deleted flag: a delete sets it (the list hides them), an undo clears it. */
    suspend fun markDeleted(ids: List<Long>, deleted: Boolean) {
        chatRepository.messageDao.markMessagesDeleted(personalityIdState.value, ArrayList(ids), deleted)
        deletedIds.value = if (deleted) ids else emptyList()
    }

    private fun deleteParams(ids: List<Long>) =
        mapOf(AnalyticsParam.Personality to personalityIdState.value, AnalyticsParam.MessageIds to ids.toString())

    private companion object {
        val webSearchAdapter = Moshi.Builder().build().adapter(WebSearchDataDto::class.java)
        const val PAGE_SIZE = 30
    }
}
