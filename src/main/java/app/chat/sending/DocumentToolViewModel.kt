/*
 * Backs the document tool chat: it builds one UI state for the screen, sends tool requests and
 * typed prompts to the repository, and runs upload and send helpers with itself as their host. The
 * UI state is rebuilt whenever the upload flag, the attachment state, the observed document list
 * or the base state changes. Two collectors start in init and run until the view model is cleared.
 * The base UiState holds callbacks into this class, so the screen drives it through that state.
 */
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
import network.errors.Failure
import network.errors.UnspecifiedError
import routing.ScopeMarker
import screens.AnalyticsScreen
import app.compose4.SessionState
import app.challenges.ScreenStateHost as StateBase
import app.chat4.SendAudioRecording
import app.chat4.SendTextMessage
import co.landero.luzia.foundation.messages.data.model.ToolDetailDto
import app.challenges.DataStoreStateHolder as StateBaseDelegate
import toolchat.Presenter
import tracking.logAction
import tracking.logScreen
import utils.dataOrNull

class DocumentToolViewModel(
    internal val documentToolRepository: MessageResender,
    hapticFeedbackManager: ScopeMarker,
    internal val fileImporter: ImportOwner,
    private val dispatcher: CoroutineDispatcher,
    internal val analytics: AnalyticsRouter,
    internal val appEventContainer: SessionState,
    private val sendMessageEventHelper: SendMessageEventHelper
) : ViewModel(), Presenter, StateBase<DocumentToolEvent> {

    var isUploadPending: Boolean = false
    var selectedFileName: String? = null

    /**
     * Queue for one-off UI events; the upload button posts OpenFilePicker here.
     */
    internal val eventChannel = EventQueue(20)
    /**
     * Event handling and observable state are passed to this delegate through handleEvent and
     * observeState.
     */
    private val stateDelegate = StateBaseDelegate<DocumentToolEvent>(0)

    /**
     * Base state whose callbacks point back into this view model; uiState overlays the three flows
     * below onto it.
     */
    internal val _sharedFlow = MutableStateFlow(UiState(::onAction, ::onUserTappedUpload, ::onDocumentSelected))
    internal val uploadEnabled = MutableStateFlow(false)
    internal val uploadState = MutableStateFlow(AttachmentState.NONE)
    /**
     * Filled by the document collector in init and shown to the UI as pendingAction.
     */
    private val _navRouter = MutableStateFlow(emptyList<UploadedDocument>())
    private val chatContentState = MutableStateFlow(ChatContentState(flowOf(MessagePage(emptyList()))))

    /**
     * Any emission from the four sources yields a new copy. For example, uploadState moving to
     * UPLOADING re-emits with operationStatus UPLOADING and keeps the latest document list.
     * Upstream stays collected for 5 seconds after the last subscriber leaves, so a quick
     * configuration change does not restart it.
     */
    val uiState = combine(
        uploadEnabled,
        uploadState,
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
        viewModelScope.launch {
            // Tool requests from the shared session state go through the same dispatch as locally
            // typed prompts.
            appEventContainer.toolRequests.collect { handleRequest(it) }
        }
        viewModelScope.launch {
            documentToolRepository.observeDocuments().collect { _navRouter.value = it }
        }
    }

    private val chatConfig = flowOf(ChatConfig())

    private fun handleRequest(request: ToolRequest) {
        // Each send runs in its own coroutine, so the collector in init is never blocked and
        // several sends can be in flight at once.
        when (request) {
            is ToolRequest.Prompt -> viewModelScope.launch { documentToolRepository.sendPrompt(request) }
            is ToolRequest.Document -> viewModelScope.launch { documentToolRepository.sendDocument(request) }
        }
    }

    private fun onDocumentSelected(uri: Uri) {
        analytics.logAction(ChatActionType.ItemUpload, mapOf(AnalyticsParam.Tool to "document"))
        // The upload runs on the injected dispatcher, after the analytics event has already been
        // logged.
        viewModelScope.launch(dispatcher) {
            PdfUploader(this@DocumentToolViewModel, uri).run()
        }
    }

    private fun onUserTappedUpload() {
        analytics.logAction(ChatActionType.UploadFileButtonTap, mapOf(AnalyticsParam.Tool to "document"))
        // This method only signals the picker; whoever consumes eventChannel opens it.
        eventChannel.post(OpenFilePicker)
    }

    /**
     * Type carries the enum constant's name, so renaming a MessageType value changes the reported
     * analytics value.
     */
    internal fun messageProperties(type: MessageType): Map<AnalyticsParam, String> =
        mapOf(
            AnalyticsParam.Personality to "tool",
            AnalyticsParam.Tool to "document",
            AnalyticsParam.Type to type.name
        )

    override fun isTyping() = flowOf(false)

    override fun observeChatConfig() = chatConfig

    /**
     * Fetches tool details once; a failed result or missing iceBreakers gives a flow emitting an
     * empty list.
     */
    override suspend fun getSuggestions() =
        flowOf(documentToolRepository.getToolDetails().dataOrNull<ToolDetailDto>()?.iceBreakers.orEmpty())

    override suspend fun deleteMessage(messageId: String) {
        documentToolRepository.deleteMessage(messageId)
    }

    /**
     * A prompt dropped during an upload is not queued; the user has to send it again.
     */
    override fun sendMessage(text: String) {
        // Typed prompts are ignored while a document is still uploading
        if (uploadState.value != AttachmentState.UPLOADING) {
            // A typed prompt is asked about the last uploaded document.
            handleRequest(ToolRequest.Prompt(selectedFileName, text))
        }
    }

    override fun chatMode() = ChatModes.Tool

    override fun observePersonality() = documentToolRepository.observePersonality("LuzIA")

    override suspend fun resendMessage(message: MessageEntity) {
        // The resend runs in a new view-model coroutine, so this suspend function returns before
        // the resend finishes.
        viewModelScope.launch { MessageSender(this@DocumentToolViewModel, message).run() }
    }

    override suspend fun handleEvent(event: DocumentToolEvent, handler: suspend (DocumentToolEvent) -> Unit) =
        stateDelegate.handleEvent(event, handler)

    /**
     * Replies never come from here; this always returns a failure.
     */
    override suspend fun fetchReply(text: String) = Failure(UnspecifiedError.unspecified, null, null)

    override suspend fun rateMessage(messageId: Long, feedback: String) = Unit

    override fun observeState() = stateDelegate.observeState()

    override fun observeChatContent() = chatContentState

    /**
     * Send and Upload go to the shared event helper; Other only logs a document-tool screen view.
     */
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

    /** Sends the composer's typed text or voice recording as a question about the uploaded document. */
    fun handleAction(action: Any) {
        // Runs on the injected dispatcher; any action other than the two handled types is ignored.
        viewModelScope.launch(dispatcher) {
            when (action) {
                is SendTextMessage -> TextMessageSender(this@DocumentToolViewModel, action).run()
                is SendAudioRecording -> AudioRecordSender(this@DocumentToolViewModel, action).run()
            }
        }
    }
}
