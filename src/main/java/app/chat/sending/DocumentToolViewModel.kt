package app.chat.sending

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.MessageResender
import app.message.MessageEntity
import app.message.MessageType
import chatconfig.ChatConfig
import chatmode.ChatModes
import co.landero.luzia.features.chat.presentation.details.ChatActions
import conversation.ChatContentState
import conversation.MessagePage
import conversation.SendMessageEventHelper
import events.EventQueue
import fileimport.ImportOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import requests.ToolRequest
import results.ErrorCode
import results.ResultOf
import routing.ScopeMarker
import screens.AnalyticsScreen
import app.compose4.SessionState
import app.challenges.StateBase
import state.StateBaseDelegate
import toolchat.Presenter
import tracking.logAction
import tracking.logScreen
import utils.dataOrNull

class DocumentToolViewModel(
    private val documentToolRepository: MessageResender,
    hapticFeedbackManager: ScopeMarker,
    private val fileImporter: ImportOwner,
    private val dispatcher: CoroutineDispatcher,
    private val analytics: AnalyticsRouter,
    private val appEventContainer: SessionState,
    private val sendMessageEventHelper: SendMessageEventHelper
) : ViewModel(), Presenter, StateBase<DocumentToolEvent> {

    var isUploadPending: Boolean = false
    var selectedFileName: String? = null

    private val eventChannel = EventQueue(20)
    private val stateDelegate = StateBaseDelegate<DocumentToolEvent>(0)

    private val _sharedFlow = MutableStateFlow(UiState(::onAction, ::onUserTappedUpload, ::onDocumentSelected))
    private val _uploadEnabled = MutableStateFlow(false)
    private val _operationStatus = MutableStateFlow(AttachmentState.NONE)
    private val _navRouter = MutableStateFlow(emptyList<UploadedDocument>())
    private val chatContentState = MutableStateFlow(ChatContentState(flowOf(MessagePage(emptyList()))))

    /**
     * Merges the three flags and the document list into the latest UiState, so each emission
     * reflects all four sources at once.
     */
    val uiState = combine(
        _uploadEnabled,
        _operationStatus,
        _navRouter,
        _sharedFlow
    ) { isUpload, status, pendingList, state ->
        state.copy(
            isUploadEnabled = isUpload,
            operationStatus = status,
            pendingAction = pendingList
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = UiState(::onAction, ::onUserTappedUpload, ::onDocumentSelected)
    )

    init {
        // Every tool request from the session is routed through handleRequest for as long as the
        // view model lives.
        viewModelScope.launch {
            appEventContainer.toolRequests.collect { handleRequest(it) }
        }
        viewModelScope.launch {
            // Replaces the whole list on each emission rather than appending.
            documentToolRepository.observeDocuments().collect { _navRouter.value = it }
        }
    }

    private val chatConfig = flowOf(ChatConfig())

    private fun handleRequest(request: ToolRequest) {
        // Each request runs in its own coroutine, so a slow send does not block the next request
        // from being collected.
        when (request) {
            is ToolRequest.Prompt -> viewModelScope.launch { documentToolRepository.sendPrompt(request) }
            is ToolRequest.Document -> viewModelScope.launch { documentToolRepository.sendDocument(request) }
        }
    }

    private fun onDocumentSelected(uri: Uri) {
        analytics.logAction(ChatActionType.ItemUpload, mapOf(AnalyticsParam.Tool to "document"))
        // UPLOADING is set inside the coroutine, so a prompt typed right after selection can still
        // slip through before the flag flips.
        viewModelScope.launch(dispatcher) {
            _operationStatus.value = AttachmentState.UPLOADING
            fileImporter.importDocument(uri)
            // If importDocument throws, this line is skipped and the status stays UPLOADING, which
            // keeps sendMessage ignoring prompts.
            _operationStatus.value = AttachmentState.NONE
        }
    }

    private fun onUserTappedUpload() {
        analytics.logAction(ChatActionType.UploadFileButtonTap, mapOf(AnalyticsParam.Tool to "document"))
        // The picker is opened through the event queue; the chosen uri comes back through
        // onDocumentSelected.
        eventChannel.post(OpenFilePicker)
    }

    private fun messageProperties(type: MessageType): Map<AnalyticsParam, String> =
        mapOf(
            AnalyticsParam.Personality to "tool",
            AnalyticsParam.Tool to "document",
            AnalyticsParam.Type to type.value
        )

    override fun isTyping() = flowOf(false)

    override fun observeChatConfig() = chatConfig

    override suspend fun getSuggestions() =
        flowOf(documentToolRepository.getToolDetails().dataOrNull()?.suggestions.orEmpty())

    override suspend fun deleteMessage(messageId: String) {
        documentToolRepository.messageSource.dao.deleteMessage(messageId)
    }

    override fun sendMessage(text: String) {
        // Typed prompts are ignored while a document is still uploading
        if (_operationStatus.value != AttachmentState.UPLOADING) {
            // A typed prompt carries null in its first field.
            handleRequest(ToolRequest.Prompt(null, text))
        }
    }

    override fun chatMode() = ChatModes.Tool

    override fun observePersonality() = documentToolRepository.observePersonality("LuzIA")

    override suspend fun resendMessage(message: MessageEntity) {
        // Returns as soon as the resend is launched; the caller does not wait for it to finish.
        viewModelScope.launch { documentToolRepository.resendMessage(message) }
    }

    override suspend fun dispatch(event: DocumentToolEvent, handler: suspend (DocumentToolEvent) -> Unit) =
        stateDelegate.dispatch(event, handler)

    /**
     * This presenter never fetches replies directly and always reports an unknown error.
     */
    override suspend fun fetchReply(text: String) = ResultOf.Error(ErrorCode.Unknown, null, null)

    override suspend fun rateMessage(messageId: Long, feedback: String) = Unit

    override fun observeEvents() = stateDelegate.observeEvents()

    override fun observeChatContent() = chatContentState

    fun onAction(action: ChatActions) {
        when (action) {
            ChatActions.Send -> sendMessageEventHelper.onSendMessageEvent()
            ChatActions.Upload -> sendMessageEventHelper.onUploadEvent()
            ChatActions.Other -> analytics.logScreen(
                AnalyticsScreen.DocumentTool,
                mapOf(AnalyticsParam.Tool to "document")
            )
        }
    }

    fun trackMessageSent(properties: LinkedHashMap<AnalyticsParam, String>) {
        sendMessageEventHelper.trackMessageSent(properties)
    }
}
