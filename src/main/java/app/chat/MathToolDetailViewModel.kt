/*
 * Runs a math-tool chat screen: text, image and audio messages go to the message repository,
 * analytics are logged for each send, and each send result that maps to an app event is posted to
 * the session state. Two private flags, busyState and uploadStatus, are combined with uiState into
 * stateFlow, so the screen sees isUploading while either one reports work. Text sends, whether
 * from sendMessage or dispatchEvent, go through startUpload, which branches on whether an image
 * URI is present. Images are imported, size-checked and sent on the injected dispatcher. Screen
 * events go through eventChannel, and one-off notices go through eventBuffer.
 */
package app.chat

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.chat.adapter.MessageRepository
import app.chat.sending.AttachmentState as LoadingState
import app.chat4.ChatEvent
import app.chat4.SendAudioRecording
import app.chat4.SendTextMessage
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.appevents.toAppEvent
import app.compose4.SessionState
import app.message.MessageEntity
import app.message.MessageType
import app.message.factory.createFileMessage
import app.message.factory.createUserMessage
import chat.ui.ChatMessageLists
import chatconfig.ChatConfig
import chatmode.ChatModes
import co.landero.luzia.foundation.messages.data.model.ToolDetailDto
import conversation.ChatContentState
import conversation.MessagePage
import conversation.SendMessageEventHelper as CardScope
import events.EventQueue as AppSettingsHolder
import fileimport.ImportOwner
import network.errors.Failure
import network.errors.Success
import network.errors.UnspecifiedError
import routing.ScopeMarker as ColumnIndexesHaptic
import toolchat.Presenter
import tracking.logAction
import tracking.logEvent
import utils.dataOrNull

internal class MathToolDetailViewModel(
    val mathToolRepository: MessageRepository,
    hapticFeedbackManager: ColumnIndexesHaptic,
    val fileImporter: ImportOwner,
    val analytics: AnalyticsRouter,
    val appEventContainer: SessionState,
    val sendMessageEventHelper: CardScope,
    val dispatcher: CoroutineDispatcher,
) : ViewModel(),
    ScreenStateHost<MathToolScreenEvent>,
    Presenter {
    /**
     * Set to true when an image send succeeds or a text send starts; nothing in this class resets
     * it.
     */
    private var isProcessing = false
    /**
     * Holds one-off notices: ActionEvent when the user taps upload, and MessageListDefaults when
     * an imported image is too large.
     */
    val eventBuffer = AppSettingsHolder(capacity = 20)
    /**
     * Carries PhotoImportFinished or PhotoImportCancelled from onAction; handleEvent and
     * observeState delegate to it.
     */
    val eventChannel = DataStoreStateHolder<MathToolScreenEvent>(0)
    /**
     * Holds the file and the callbacks for the screen; its own isUploading is replaced in
     * stateFlow by the value derived from busyState and uploadStatus.
     */
    val uiState =
        MutableStateFlow(
            value =
            MathToolUiState(
                file = null,
                isSendEnabled = true,
                isUploading = false,
                shouldShowExitConfirmation = false,
                actionSink = ::onAction,
                onUserTappedUpload = ::onUserTappedUpload,
                onNewFlowClicked = ::onNewFlowClicked,
            ),
        )

    /**
     * True while a text, audio, image or resend request is in flight.
     */
    private val busyState = MutableStateFlow(value = false)
    /**
     * Tracks the image path: UPLOADING from import start, then NONE, ERROR or SUCCESS.
     */
    private val uploadStatus = MutableStateFlow(value = LoadingState.NONE)

    /**
     * Wraps the repository's live message list, with each emission mapped to a MessagePage.
     */
    private val messages = ChatContentState(mathToolRepository.observeMessages().map { MessagePage(it) })

    /**
     * Each call creates a new StateFlow, but every one of them wraps the same messages instance.
     */
    override fun observeChatContent(): StateFlow<ChatContentState> = MutableStateFlow(messages)

    override fun observePersonality(): Flow<String> = flowOf("LuzIA")

    /**
     * Example: busy false and status UPLOADING gives isUploading true; busy false and status ERROR
     * gives false. Upstream collection stops 5 s after the last subscriber leaves, and the initial
     * value repeats uiState's defaults.
     */
    val stateFlow: StateFlow<MathToolUiState> =
        combine(
            busyState,
            uploadStatus,
            uiState,
        ) { isBusy, status, state ->
            state.copy(isUploading = isBusy || status == LoadingState.UPLOADING)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            MathToolUiState(
                file = null,
                isSendEnabled = true,
                isUploading = false,
                shouldShowExitConfirmation = false,
                actionSink = ::onAction,
                onUserTappedUpload = ::onUserTappedUpload,
                onNewFlowClicked = ::onNewFlowClicked,
            ),
        )

    /**
     * Emits one value, a reference to dispatchEvent, and it is built on first access.
     */
    private val suggestions: Flow<Any> by lazy { flowOf<Any>(::dispatchEvent) }

    override fun isTyping(): Flow<Boolean> = flowOf(false)

    /**
     * Returns a failure with an unspecified error and no other data, without calling the
     * repository.
     */
    override suspend fun fetchReply(text: String): Failure =
        Failure(UnspecifiedError.unspecified, null, null)

    override suspend fun deleteMessage(messageId: String) {
        // The string id is parsed with toLong, so a non-numeric id throws NumberFormatException
        // before the delete runs.
        mathToolRepository.datasource.deleteMessageById(messageId.toLong())
    }

    override suspend fun rateMessage(messageId: Long, feedback: String) = Unit

    override suspend fun getSuggestions(): Flow<List<String>> {
        // A failed request or missing ice breakers gives an empty list, emitted once.
        val detail: ToolDetailDto? = mathToolRepository.getToolDetail().dataOrNull()
        val suggestions: List<String> = detail?.iceBreakers ?: emptyList()
        return flowOf(suggestions)
    }

    override fun sendMessage(text: String) {
        // The image URI is null, so startUpload takes its text-only branch.
        startUpload(textMessageEvent = SendTextMessage(imageUri = null, text = text))
    }

    override suspend fun handleEvent(
        event: MathToolScreenEvent,
        handler: suspend (MathToolScreenEvent) -> Unit,
    ): Any? = eventChannel.handleEvent(event, handler)

    override fun observeState(): StateFlow<List<MathToolScreenEvent>> =
        eventChannel.observeState()

    override fun chatMode(): ChatModes =
        ChatModes.Tool

    override fun observeChatConfig(): Flow<ChatConfig> =
        flowOf(ChatConfig())

    fun suggest(): Flow<Any> =
        suggestions

    fun sendProperties(properties: LinkedHashMap<AnalyticsParam, String>) {
        sendMessageEventHelper.trackMessageSent(properties)
    }

    fun dispatchEvent(event: ChatEvent) {
        when (event) {
            is SendTextMessage -> {
                startUpload(textMessageEvent = event)
            }

            is SendAudioRecording -> {
                // busyState spans the whole audio send, so the screen shows uploading until the
                // repository call returns.
                viewModelScope.launch {
                    busyState.value = true
                    sendProperties(LinkedHashMap(analyticsProperties(MessageType.AudioRecord)))
                    analytics.logAction(ChatActionType.VoiceChat, props = analyticsProperties(MessageType.AudioRecord))
                    // The recording file is passed both inside the created message and as a
                    // separate argument; the message text is empty.
                    val result =
                        mathToolRepository.sendAudioMessage(
                            createFileMessage(
                                text = "",
                                personalityId = "LuzIA",
                                type = MessageType.AudioRecord,
                                file = event.file,
                            ),
                            event.file,
                        )
                    // Only results that convert to a non-null app event are posted.
                    result.toAppEvent()?.let { appEventContainer.post(it) }
                    busyState.value = false
                }
            }
        }
    }

    private fun analyticsProperties(type: MessageType): Map<AnalyticsParam, String> =
        mapOf(
            (AnalyticsParam.Personality to "tool"),
            (AnalyticsParam.Tool to "math"),
            (AnalyticsParam.Type to type.name),
        )

    /**
     * Logs the upload action first, then queues ActionEvent so the screen can react once.
     */
    private fun onUserTappedUpload() {
        analytics.logAction(
            action = ChatActionType.ItemUpload,
            props = mapOf(AnalyticsParam.Tool to "math"),
        )
        eventBuffer.post(ActionEvent)
    }

    // Starts a fresh math session by dropping the current image and clearing stored data
    private fun onNewFlowClicked() {
        // Both steps run in viewModelScope and are cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            mathToolRepository.lastMathImage = null
            mathToolRepository.datasource.clearMessages("LuzIA")
        }
    }

    /**
     * Send and upload taps go to the helper, limit notices are logged as events, and photo results
     * are logged and forwarded to eventChannel.
     */
    fun onAction(action: ChatMessageLists) {
        when (action) {
            CompletionRequestData -> sendMessageEventHelper.onSendMessageEvent()

            ActionEvent2 -> sendMessageEventHelper.onUploadEvent()

            is OnMaxPromptLengthMessageShown -> {
                analytics.logEvent(
                    event = MaxPromptLimitReached.chatLimitCharactersReached,
                    props = mapOf(AnalyticsParam.Tool to "math"),
                )
            }

            is OnPhotoSelected -> {
                analytics.logAction(
                    action = ChatActionType.ItemUpload,
                    props = mapOf(AnalyticsParam.Tool to "math"),
                )
                // openGallery true sends PhotoImportFinished; false sends PhotoImportCancelled.
                if (action.openGallery) {
                    eventChannel.sendEvent(PhotoImportFinished)
                } else {
                    eventChannel.sendEvent(PhotoImportCancelled)
                }
            }
        }
    }

    /**
     * With a URI, the image is imported and sent on the dispatcher; without one, only the text is
     * sent on viewModelScope's default dispatcher.
     */
    private fun startUpload(textMessageEvent: SendTextMessage) {
        val uri = textMessageEvent.imageUri
        if (uri != null) {
            viewModelScope.launch(context = dispatcher) {
                uploadStatus.value = LoadingState.UPLOADING

                val file =

                    fileImporter.importFile(uri, "File_", ".jpg")

                if (file == null) {
                    // Resetting to NONE clears isUploading, since busyState has not been set yet
                    // on this path.
                    uploadStatus.value = LoadingState.NONE
                    return@launch
                } else {
                    // Images above 20 MB are rejected
                    if (file.length() > 20971520L) {
                        uploadStatus.value = LoadingState.NONE
                        // Example: a 21,000,000-byte file exceeds the 20,971,520-byte limit, so
                        // this notice is queued and nothing is sent.
                        eventBuffer.post(
                            MessageListDefaults,
                        )
                        return@launch
                    }
                    // Set only after the size check, so a rejected image never shows the busy
                    // state.
                    busyState.value = true
                    val sent =
                        mathToolRepository.sendImageMessage(
                            createFileMessage(
                                text = textMessageEvent.text,
                                personalityId = "LuzIA",
                                type = MessageType.Image,
                                file = file,
                            ),
                            file,
                        )

                    sent.toAppEvent()?.let { appEventContainer.post(it) }

                    sendProperties(LinkedHashMap(analyticsProperties(MessageType.Image)))

                    // ERROR or SUCCESS stays in uploadStatus until the next image send sets
                    // UPLOADING again; neither value counts as uploading.
                    when (sent) {
                        is Failure -> uploadStatus.value = LoadingState.ERROR
                        is Success -> {
                            isProcessing = true
                            uploadStatus.value = LoadingState.SUCCESS
                        }
                    }

                    // The imported file is stored in the UI state whether the send failed or
                    // succeeded.
                    uiState.update { value ->
                        value.copy(file = file)
                    }
                    busyState.value = false
                }
            }
        } else {
            // isProcessing and busyState are set before the send, so the screen reflects them
            // while the request is pending.
            viewModelScope.launch {
                isProcessing = true
                busyState.value = true

                sendProperties(LinkedHashMap(analyticsProperties(MessageType.Text)))

                val result =
                    mathToolRepository.sendMessage(
                        createUserMessage(
                            text = textMessageEvent.text,
                            personalityId = "LuzIA",
                        ),
                    )
                result.toAppEvent()?.let { appEventContainer.post(it) }

                busyState.value = false
            }
        }
    }

    /**
     * Runs in the caller's coroutine; busyState is cleared only if the repository call returns
     * normally.
     */
    override suspend fun resendMessage(message: MessageEntity) {
        busyState.value = true

        sendProperties(LinkedHashMap(analyticsProperties(message.messageType)))

        val sent = mathToolRepository.resendMessage(message)
        sent.toAppEvent()?.let { appEventContainer.post(it) }

        busyState.value = false
    }
}
