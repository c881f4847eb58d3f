/*
 * Backs one personality's chat screen. It holds the composer's state and sends text, audio, images
 * and PDF documents through the documents manager. It also turns user actions into analytics,
 * search changes and navigation events. The personality id and the custom-personality flag come
 * from the saved state, and most flows are keyed on them, so a change re-targets the personality
 * model, native ad, draft, header name and paged messages. Within this class, composer state
 * changes only through dispatchStateUpdate, and navigation goes through a second holder fed by
 * emitEvent. Text, audio, resend and photo sends share one loading flag, which send and retry
 * check before starting.
 */
package app.chat4

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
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
import app.chat.actions2.DeleteMessagesCancelledAction
import app.chat.actions2.DeleteMessagesClickedAction
import app.chat.actions2.DeleteMessagesConfirmedAction
import app.chat.actions2.DeleteMessagesUndoClickedAction
import app.chat.actions2.ForwardIconClickedAction
import app.chat.messaging.MessageReproduceStart
import app.feedback.ActionSelectThumbsDown
import app.feedback.ActionSelectThumbsUp
import app.message.MessageEntity
import chat.message.SourceItem
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.foundation.messages.data.model.WebSearchDataDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.errors.ApiError
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdHandler
import app.ads.NativeAd
import app.analytics2.CrashlyticsTracker
import app.appevents.toAppEvent
import app.attachments.AttachmentFailed
import app.attachments.AttachmentState
import app.attachments.AttachmentUploaded
import app.attachments.AttachmentUploading
import app.attachments.NoAttachment
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.chat4.ScreenEvent
import app.challenges.ScreenStateHost
import app.chat2.ChatDocumentsManager
import app.composer.ChatManager
import app.lannotor.LannoTorRepository
import app.lannotor.PersonalityRepository
import app.drafts.DraftsRepository
import app.events.EventStream
import app.events.attachment.AttachMenuShownEvent
import app.events.chat.AttachMenuDismissedEvent
import app.events.chat.AttachmentSourceSelectedEvent
import app.events.chat.FileRemovedEvent
import app.events.chat.FileSelectedEvent
import app.events.chat.MessageSelectedEvent
import app.events.chat.SearchClearedEvent
import app.events.chat.SearchClosedEvent
import app.events.chat.SearchNextMatchEvent
import app.events.chat.SearchOpenedEvent
import app.events.chat.SearchPreviousMatchEvent
import app.events.chat.ToolSelectedEvent
import app.events.personality.PersonalityProfileOpenedEvent
import app.events.tooltip.TooltipShownEvent
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlagResolver
import app.files.FileType
import app.fontscale.DispatcherProvider
import app.haptics.HapticFeedbackManager
import app.network.NetworkObserver
import app.onboarding4.FirstTimeStyleChecker
import app.popup.Tooltip
import app.requests.MessageRequest
import bestie.PersonalityLookup
import network.errors.Failure
import network.errors.Success
import app.search.SearchResults
import app.search.SearchViewState
import app.ai.tools.ChatSource
import app.source.PersonalitySource
import app.tooltips.ChatTooltips
import app.ui.ScreenEventHelper
import app.compose4.SessionState
import app.ui.shareWhileSubscribed
import fileimport.ImportOwner
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * Implements ChatManager for the composer. savedStateHandle is read only while the properties
 * below are set up, so it is not kept as a field.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ChatViewModel(
    private val messagesHandler: ChatDocumentsManager,
    private val personalityRepository: PersonalityRepository,
    private val userSessionManager: SessionRepository,
    private val fileImporter: ImportOwner,
    hapticFeedbackManager: HapticFeedbackManager,
    private val analytics: AnalyticsRouter,
    private val appEventContainer: SessionState,
    private val coroutineScope: DispatcherProvider,
    private val getResponseStyleFirstTimeUseCase: FirstTimeStyleChecker,
    private val getSelectedPersonalityResponseStyle: PersonalityLookup,
    private val featureFlagManager: FeatureFlagResolver,
    private val sendMessageEventHelper: ScreenEventHelper,
    private val lannoTorRepository: LannoTorRepository,
    private val draftsRepository: DraftsRepository,
    private val connectivityObserver: NetworkObserver,
    private val adHandler: AdHandler,
    private val crashlytics: CrashlyticsTracker,
    private val chatTooltips: ChatTooltips,
    savedStateHandle: SavedStateHandle,
    private val feedbackRepository: FeedbackRepository
) : ViewModel(), ChatManager {

    // Tooltips are only built while this is set.
    var webSearchEnabled = false

    /**
     * Starts with NoAttachment and an empty SearchResults. The flows started in the init blocks
     * then fill in web search, offline status, response style, personality model and draft.
     */
    val state: DataStoreStateHolder<ComposerState> = DataStoreStateHolder(
        ComposerState(
            null, false, false, false, {}, SearchResults("", emptyList()), null, false, false,
            false, false, false, NoAttachment, "", "", null, emptyList()
        )
    )
    /**
     * Carries one-shot navigation events: emitEvent sends into it, while collectEvent and
     * eventStream read from it.
     */
    val stateHolder: DataStoreStateHolder<ChatNavigationAction> = DataStoreStateHolder<ChatNavigationAction>(0)

    /**
     * Both values come from the navigation arguments in the saved state. When an argument is
     * absent the given default is used, and each later change to the handle's key re-emits.
     */
    val personalityId: StateFlow<String> = savedStateHandle.getStateFlow("personalityId", "LuzIA")
    val isLannoTor: StateFlow<Boolean> = savedStateHandle.getStateFlow("isLannoTor", false)

    /**
     * Holds the prompt set by setPendingPrompt. It stays null until the first one, and
     * observePendingPrompt filters that null out.
     */
    private val composerState = MutableStateFlow<String?>(null)

    /**
     * True while a text send, transcription, resend or photo upload runs. send and retry refuse to
     * start while it is set, and isSending exposes it read-only.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Search UI state. The first init block turns it into debounced search calls, and
     * searchActiveFlow reads its isSearching flag.
     */
    private val messagesFlow = MutableStateFlow(SearchViewState())

    /**
     * Last native ad seen by nativeAdFlow, kept so onCleared can release it.
     */
    private val toolbarStateFlow = MutableStateFlow<NativeAd?>(null)

    /**
     * Switching personality cancels the previous ad observation through flatMapLatest. Each
     * emitted ad is recorded in toolbarStateFlow before it is shared.
     */
    private val nativeAdFlow: SharedFlow<NativeAd?> = personalityId.flatMapLatest { id ->
        adHandler.observeNativeAd(id).onEach { toolbarStateFlow.value = it }
    }.shareWhileSubscribed(viewModelScope)

    /**
     * Drafts are stored per personality. Only the first value is used, and only in the second init
     * block.
     */
    private val draftFlow: Flow<String?> = personalityId.flatMapLatest { id -> draftsRepository.observeDraft(id) }

    /**
     * Emits the isSearching flag for every change of the search state. Repeated equal values are
     * not filtered here.
     */
    private val searchActiveFlow: Flow<Boolean> = messagesFlow.mapLatest { searchState ->
        searchState.isSearching
    }

    private val self: ChatViewModel = this

    init {
        // Rebuilds the web-search state once for the first session value and then only when the
        // master user id changes, including a sign-out to null. This way the feature flag is
        // re-read per account.
        val sessionFlow = userSessionManager.sessionFlow
        sessionFlow.map { it?.masterUserId }.distinctUntilChanged().onEach {
            val webSearch = createWebSearchState()
            dispatchStateUpdate { state -> state.copy(webSearch = webSearch) }
        }.launchIn(viewModelScope)
        // The offline flag in the composer state is the inverse of each connectivity report.
        viewModelScope.launch {
            connectivityObserver.observe().collect { connected ->
                dispatchStateUpdate { it.copy(isOffline = !connected) }
            }
        }
        viewModelScope.launch {
            // collectLatest cancels a lookup still running for an old personality once the id
            // changes. Without it, a late result could overwrite the new personality's response
            // style.
            personalityId.collectLatest { id ->
                val responseStyle = getSelectedPersonalityResponseStyle.findPersonality(id)
                dispatchStateUpdate { it.copy(responseStyle = responseStyle) }
            }
        }
        // Search only runs while a query is typed; an open, closed or hidden search maps to null. The
        // 500 ms debounce means typing "abc" quickly issues one search for "abc" rather than
        // three, and `distinctUntilChanged` skips a search when the query text is unchanged.
        messagesFlow.map { if (it.searchResults != null) it.query else null }
            .distinctUntilChanged().debounce(500L).onEach { query ->
            messagesHandler.search(query)
        }.launchIn(viewModelScope)
        // Custom personalities come from the LannoTor repository and the others from the
        // personality repository, and a change of either key restarts the lookup. Null results are
        // dropped, so the last loaded model stays in state while a personality is missing.
        combine(isLannoTor, personalityId) { isCustom, id -> isCustom to id }
            .flatMapLatest { (isCustom, id) ->
                if (isCustom) lannoTorRepository.observePersonality(id) else personalityRepository.observePersonality(id)
            }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { personality -> dispatchStateUpdate { it.copy(personalityModel = personality) } }
            .launchIn(viewModelScope)
    }

    /**
     * Makes the manager forget the uploaded document: no document, index -1, no id and zero pages.
     * It then shows no attachment with send enabled. Both the failed and the uploaded attachment
     * states receive it as onClear.
     */
    private fun clearFile() {
        analytics.logEvent(FileRemovedEvent(personalityId.value))
        val handler = messagesHandler
        handler.documentSession.document = null
        handler.documentIndex = -1
        handler.documentId = null
        handler.pageCount = 0
        setAttachment(NoAttachment, true)
    }

    /**
     * Tooltips depend on the local webSearchEnabled switch, and the WebSearchEnabled flag is
     * passed on to chatTooltips. A tooltip's button turns the local switch off, so the next load
     * returns an empty list. Only the first tooltip is logged, as a unique event.
     */
    private suspend fun loadTooltips(): List<Tooltip> {
        if (!webSearchEnabled) {
            return emptyList()
        }
        val isWebSearchEnabled = featureFlagManager.isEnabled(FeatureFlag.WebSearchEnabled)
        val tooltips = chatTooltips.getTooltips(isWebSearchEnabled, buttonAction = { webSearchEnabled = false })
        val first = tooltips.firstOrNull()
        if (first != null) {
            analytics.logUniqueEvent(TooltipShownEvent(first.id))
        }
        return tooltips
    }

    /**
     * Returns null when the WebSearchEnabled flag is off, which makes sendMessage and editMessage
     * send without web search. Otherwise it returns a fresh WebSearchState with its defaults.
     */
    private suspend fun createWebSearchState(): WebSearchState? {
        val enabled = featureFlagManager.isEnabled(FeatureFlag.WebSearchEnabled)
        if (enabled) {
            return WebSearchState()
        }
        return null
    }

    /**
     * Counts the recording as the next message for the ad handler: with 4 stored messages it
     * reports 5. The transcription result's app event, if any, is posted, and the loading flag
     * brackets the whole call.
     */
    suspend fun transcribeAudio(file: File) {
        loadingState.update { true }
        val messageCount = messagesHandler.messageCount() + 1
        adHandler.onMessageSent(personalityId.value, messageCount)
        trackEvent(
            linkedMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.Type to "audio_transcription",
                AnalyticsParam.Personality to personalityId.value
            )
        )
        val result = messagesHandler.sendAudio(file, personalityId.value)
        val appEvent = result.toAppEvent()
        if (appEvent != null) {
            appEventContainer.post(appEvent)
        }
        loadingState.update { false }
    }

    /**
     * Shows the attachment as uploading with send disabled, then uploads. The result's app event
     * is posted first. A failure keeps send disabled and offers a retry that relaunches this same
     * upload with the same file, type and name. A success enables send.
     */
    private suspend fun uploadFile(file: File, type: FileType, name: String) {
        setAttachment(AttachmentUploading(name, nameForExtension(type)), false)
        val messageCount = messagesHandler.messageCount() + 1
        adHandler.onMessageSent(personalityId.value, messageCount)
        trackEvent(
            linkedMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.Type to "files",
                AnalyticsParam.Personality to personalityId.value
            )
        )
        val result = messagesHandler.uploadDocument(file, personalityId.value)
        val appEvent = result.toAppEvent()
        if (appEvent != null) {
            appEventContainer.post(appEvent)
        }
        when (result) {
            is Failure -> setAttachment(
                AttachmentFailed(
                    name,
                    nameForExtension(type),
                    onRetry = { viewModelScope.launch { uploadFile(file, type, name) } },
                    onClear = ::clearFile
                ),
                false
            )
            is Success -> setAttachment(
                AttachmentUploaded(name, nameForExtension(type), onClear = ::clearFile),
                true
            )
        }
    }

    /**
     * Takes the text after the last dot and uppercases it with the root locale, so ".pdf" gives
     * "PDF" and "doc.tar.gz" gives "GZ". Text without a dot is uppercased whole. The root locale
     * keeps the result the same in every device language.
     */
    private fun nameForExtension(type: FileType): String {
        val extension = type.extension.substringAfterLast(".").uppercase(Locale.ROOT)
        return extension
    }

    /**
     * The transcription, upload, text and photo paths all report their content type and
     * personality through this one helper.
     */
    fun trackEvent(properties: LinkedHashMap<AnalyticsParam, Any?>) {
        sendMessageEventHelper.trackMessageSent(properties)
    }

    /**
     * Sets the attachment and whether send is enabled together, in one state update.
     */
    fun setAttachment(attachment: AttachmentState, enabled: Boolean) {
        if (attachment == NoAttachment) {
            dispatchStateUpdate { it.copy(attachment = attachment, isSendEnabled = enabled) }
            return
        }
        if (attachment is AttachmentUploaded) {
            dispatchStateUpdate { it.copy(attachment = attachment, isSendEnabled = enabled) }
            return
        }
        dispatchStateUpdate { it.copy(attachment = attachment, isSendEnabled = enabled) }
    }

    /**
     * Every composer-state change in this class passes through here, as a function of the previous
     * state.
     */
    fun dispatchStateUpdate(function: (ComposerState) -> ComposerState) {
        state.updateStateWith(function)
    }

    /**
     * Unlike the init pipeline, null results are kept and mapped to false, so the screen learns
     * when the personality disappears. Repeated equal personalities emit nothing new.
     */
    override fun observePersonalityAvailable(): Flow<Boolean> =
        combine(isLannoTor, personalityId) { isCustom, id -> isCustom to id }
            .flatMapLatest { (isCustom, id) ->
                if (isCustom) lannoTorRepository.observePersonality(id) else personalityRepository.observePersonality(id)
            }
            .distinctUntilChanged()
            .map { it != null }

    override fun observeSearchActive(): Flow<Boolean> = searchActiveFlow

    /**
     * The backing StateFlow conflates equal values, so setting the same prompt twice delivers it
     * once.
     */
    override suspend fun observePendingPrompt(): Flow<String> = composerState.filterNotNull().map { it }

    override suspend fun submitPrompt(text: String) {
        messagesHandler.submitPrompt(text)
    }

    override fun setPendingPrompt(text: String) {
        // Emitting into a StateFlow never suspends, so the launched coroutine only sets the value.
        viewModelScope.launch { composerState.emit(text) }
    }

    /**
     * Uses the loaded personality model's id, or an empty id before the model arrives.
     */
    override fun getHeader(): ChatSource =
        PersonalitySource(state.state.value.personalityModel?.personalityId ?: "")

    /**
     * The header name is read from the personality repository and the observation restarts with
     * each personality id.
     */
    override fun getHeaderFlow(): Flow<String> = personalityId.flatMapLatest { id -> personalityRepository.observeName(id) }

    /**
     * Web search is used only when the state holds a WebSearchState whose enabled flag is set.
     * After the reply, the composer text is cleared. sendError then takes the result's app event
     * if it is an ApiError, or null otherwise, and any app event is posted.
     */
    override suspend fun sendMessage(message: MessageRequest) {
        loadingState.update { true }
        trackEvent(
            linkedMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.Type to message.contentType.key,
                AnalyticsParam.Personality to personalityId.value
            )
        )
        val webSearch = state.state.value.webSearch
        var isWebSearchEnabled = false
        if (webSearch != null && webSearch.enabled) {
            isWebSearchEnabled = true
        }
        val handler = messagesHandler
        // Messages for a personality with an open document go through the document session.
        val result = if (handler.documentPersonalityIds.contains(message.personalityId)) {
            handler.documentSession.ask(handler.documentId, message)
        } else {
            handler.messageSender.send(message, isWebSearchEnabled)
        }
        dispatchStateUpdate { it.copy(inputText = "") }
        val appEvent = result.toAppEvent()
        sendError.value = appEvent as? ApiError
        if (appEvent != null) {
            appEventContainer.post(appEvent)
        }
        loadingState.update { false }
    }

    /**
     * The event must be a ChatNavigationAction. Any other ScreenEvent makes the cast throw.
     */
    override suspend fun collectEvent(event: ScreenEvent, handler: suspend (ScreenEvent) -> Unit) =
        stateHolder.handleEvent(event as ChatNavigationAction, handler)

    /**
     * Loads one message by its string id through the manager's sender.
     */
    override suspend fun loadMessage(id: String) = messagesHandler.messageSender.load(id)

    /**
     * Follows the same web-search rule as sendMessage. The composer is cleared after the edit, but
     * the loading flag and sendError are not touched.
     */
    override suspend fun editMessage(messageId: Long, text: String) {
        val webSearch = state.state.value.webSearch
        val isWebSearchEnabled = webSearch != null && webSearch.enabled
        messagesHandler.messageSender.edit(messageId, text, isWebSearchEnabled)
        dispatchStateUpdate { it.copy(inputText = "") }
    }

    /**
     * The screen's stream of navigation events, taken from the same holder that emitEvent feeds.
     */
    override fun eventStream(): EventStream = stateHolder.observeState()

    override fun observeNativeAd(): Flow<NativeAd?> = nativeAdFlow

    /**
     * Releases the last native ad seen and drops the reference to it.
     */
    override fun onCleared() {
        val toolbarStateFlow = this.toolbarStateFlow
        val value = toolbarStateFlow.value
        adHandler.release(value)
        toolbarStateFlow.value = null
    }

    fun observeState(): StateFlow<ComposerState> = state.state

    /**
     * Most branches only log analytics. The ones that reach the messages manager or import files
     * launch in viewModelScope, so this stays non-suspending for the UI.
     */
    fun onAction(action: ComposerAction) {
        when (action) {
            ComposerAction.NewChatClicked -> {
                viewModelScope.launch { messagesHandler.startNewChat(personalityId.value) }
            }
            // The personality id is read from the loaded model before the launch, and is empty if
            // none has loaded. The first-time check then goes along with it to the response style
            // screen.
            ComposerAction.ResponseStyleClicked -> {
                sendMessageEventHelper.trackResponseStyleClicked()
                val value = state.state.value
                val personalityId = value.personalityModel?.personalityId ?: ""
                viewModelScope.launch {
                    val isFirstTime = getResponseStyleFirstTimeUseCase.isFirstTimeStyle()
                    emitEvent(ChatNavigationAction.OpenResponseStyle(personalityId, isFirstTime))
                }
            }
            ComposerAction.PersonalityHeaderClicked -> {
                analytics.logWithParams(
                    PersonalityProfileOpenedEvent,
                    mapOf(AnalyticsParam.Personality to personalityId.value)
                )
                emitEvent(ChatNavigationAction.OpenPersonalityDetails(personalityId.value, isLannoTor.value))
            }
            is ComposerAction.SearchQueryChanged -> {
                // A changed query replaces the whole search state, keeping search open with the
                // new text and an empty list. The debounced pipeline in the first init block
                // reacts to it.
                messagesFlow.value = SearchViewState(true, action.query, emptyList())
            }
            ComposerAction.SearchDismissed -> {
                // Dismiss and close both reset search to its defaults; only close is logged.
                messagesFlow.value = SearchViewState()
            }
            ComposerAction.SearchCloseClicked -> {
                messagesFlow.value = SearchViewState()
                analytics.logWithParams(SearchClosedEvent, mapOf(AnalyticsParam.Personality to personalityId.value))
            }
            ComposerAction.SearchClearClicked -> {
                analytics.logWithParams(SearchClearedEvent, mapOf(AnalyticsParam.Personality to personalityId.value))
                // Clearing keeps search open with an empty query rather than closing it.
                messagesFlow.value = SearchViewState(true, "", emptyList())
            }
            ComposerAction.SearchClicked -> {
                messagesFlow.value = SearchViewState(isSearching = true)
                analytics.logWithParams(SearchOpenedEvent, mapOf(AnalyticsParam.Personality to personalityId.value))
            }
            is ComposerAction.WebSearchChanged -> {
                // The field is set before the launch because loadTooltips reads it. Turning web
                // search off therefore yields an empty list, which clears any tooltips shown.
                webSearchEnabled = action.enabled
                viewModelScope.launch {
                    val tooltips = loadTooltips()
                    dispatchStateUpdate { it.copy(tooltips = tooltips) }
                }
            }
            is ComposerAction.MessagesPicked -> {
                // Only the first picked message is reported. With none, the personality and type
                // are empty strings, and the null id becomes the text "null" through toString.
                val message = action.messages?.firstOrNull()
                val personalityId = message?.personalityId ?: ""
                val messageType = message?.type?.value ?: ""
                val messageId = message?.id
                val params = linkedMapOf<AnalyticsParam, Any?>(
                    AnalyticsParam.MessageId to messageId.toString(),
                    AnalyticsParam.Type to messageType,
                    AnalyticsParam.Personality to personalityId
                )
                params[AnalyticsParam.Source] = "message-picking"
                analytics.logWithParams(MessageSelectedEvent, params)
            }
            is ComposerAction.SearchNextMatch -> {
                analytics.logWithParams(
                    SearchNextMatchEvent,
                    mapOf(
                        AnalyticsParam.Personality to personalityId.value,
                        AnalyticsParam.SearchMatchIndex to action.index,
                        AnalyticsParam.SearchMatchTotal to action.total
                    )
                )
            }
            is ComposerAction.SearchPreviousMatch -> {
                analytics.logWithParams(
                    SearchPreviousMatchEvent,
                    mapOf(
                        AnalyticsParam.Personality to personalityId.value,
                        AnalyticsParam.SearchMatchIndex to action.index,
                        AnalyticsParam.SearchMatchTotal to action.total
                    )
                )
            }
            // Logged as an action event naming the chat tool; nothing else changes.
            ComposerAction.ToolsClicked -> {
                analytics.logActionEvent(
                    ToolSelectedEvent,
                    mapOf(
                        AnalyticsParam.Personality to personalityId.value,
                        AnalyticsParam.Tool to "chat"
                    )
                )
            }
            ComposerAction.ReloadClicked -> {
                viewModelScope.launch { messagesHandler.reload(personalityId.value) }
            }
            is ComposerAction.ImagePickerClicked -> {
                analytics.logEvent(
                    AttachmentSourceSelectedEvent(personalityId.value, if (action.fromGallery) "gallery" else "camera")
                )
                // The picker source is logged as "gallery" or "camera" before the screen is asked
                // to open it.
                emitEvent(ChatNavigationAction.OpenImagePicker(action.fromGallery))
            }
            ComposerAction.AttachMenuShown -> {
                analytics.logWithRawParams(AttachMenuShownEvent, mapOf("personality" to personalityId.value))
            }
            ComposerAction.AttachMenuDismissed -> {
                analytics.logWithRawParams(AttachMenuDismissedEvent, mapOf("personality" to personalityId.value))
            }
            ComposerAction.FilePickerClicked -> {
                analytics.logEvent(AttachmentSourceSelectedEvent(personalityId.value, "files"))
                emitEvent(ChatNavigationAction.OpenFilePicker)
            }
            is ComposerAction.FileSelected -> {
                analytics.logUniqueEvent(FileSelectedEvent(personalityId.value))
                // Every selected file is imported and uploaded as a PDF. A failed import returns
                // null and ends the launch without an upload or an attachment change.
                val type = FileType.PDF
                viewModelScope.launch {
                    val file = fileImporter.importFile(action.uri, "File_", type.extension) ?: return@launch
                    uploadFile(file, type, action.fileName)
                }
            }
            is ComposerAction.InputChanged -> {
                dispatchStateUpdate { it.copy(inputText = action.text) }
            }
            // Clears the tooltips from the composer state without changing the webSearchEnabled
            // switch.
            ComposerAction.DismissTooltips -> {
                dispatchStateUpdate { it.copy(tooltips = emptyList()) }
            }
        }
    }

    fun emitEvent(event: ChatNavigationAction) {
        stateHolder.sendEvent(event)
    }

    /**
     * Read-only view of the loading flag for the screen.
     */
    val isSending: StateFlow<Boolean> = loadingState

    /** The error of the last send, null once a send succeeds. */
    val sendError = MutableStateFlow<ApiError?>(null)

    /** The chat's messages, newest first, paged from the messages table (the pages follow its writes). */
    val messages: Flow<PagingData<MessageEntity>> = personalityId.flatMapLatest { id ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { messagesHandler.chatRepository.messageDao.messagesFor(id) }.flow
    }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // Takes only the first draft for the current personality. It fills the composer only
            // if nothing has been typed yet, so typed text is never overwritten.
            val draft = draftFlow.first()
            if (draft != null && state.state.value.inputText.isEmpty()) {
                dispatchStateUpdate { it.copy(inputText = draft) }
            }
        }
        // An audio file shared to the app waits in the importer until its personality's chat sends it.
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime. Null entries and files for another personality
            // are passed over, and each file's personality is checked against the id current when
            // it arrives.
            for (shared in fileImporter.importedFiles) {
                if (shared != null && shared.personalityId == personalityId.value) {
                    messagesHandler.uploadAudio(shared.file, shared.personalityId)
                }
            }
        }
    }

    /** A typed text is the chat's draft; an emptied composer clears it. */
    fun onInputChanged(text: String) {
        onAction(ComposerAction.InputChanged(text))
        // The draft is written on every change, keyed by the personality current at that moment.
        viewModelScope.launch { draftsRepository.L(personalityId.value, text) }
    }

    fun onIceBreakerTap(text: String) {
        // send reads the composer text, so the tapped text is placed there first.
        onAction(ComposerAction.InputChanged(text))
        send()
    }

    /** The user's message being edited: its text is in the composer, and sending replaces it. */
    val editing = MutableStateFlow<MessageEntity?>(null)

    fun onEdit(message: MessageEntity) {
        // Loads the message's text into the composer, so the next send edits this message instead
        // of sending a new one.
        editing.value = message
        onAction(ComposerAction.InputChanged(message.text))
    }

    fun onEditCleared() {
        editing.value = null
        onAction(ComposerAction.InputChanged(""))
    }

    /** Sends the composer's text; a blank text, or one while another is being answered, is not sent. */
    fun send() {
        // Trims first: "  hi " sends "hi", and "   " sends nothing. The edit target is read and
        // cleared, and the personality id captured, before the launch, so a later tap or
        // personality change cannot alter this send. Only new messages clear the stored draft.
        val text = state.state.value.inputText.trim()
        if (text.isEmpty() || loadingState.value) return
        val edited = editing.value
        editing.value = null
        val id = personalityId.value
        viewModelScope.launch {
            if (edited != null) {
                editMessage(edited.messageId, text)
            } else {
                draftsRepository.L(id, "")
                sendMessage(MessageRequest(id, text))
            }
        }
    }

    /** Sends a message that failed (it carries an error) again; its row is reused, so the error goes on success. */
    fun retry(message: MessageEntity) {
        if (message.error == null || loadingState.value) return
        viewModelScope.launch { resend(message) }
    }

    /**
     * The failure's error goes straight into sendError, and any other result resets it to null.
     * Unlike sendMessage, no app event is posted.
     */
    suspend fun resend(message: MessageEntity) {
        loadingState.update { true }
        val result = messagesHandler.chatRepository.resendMessage(message, false)
        sendError.value = (result as? Failure)?.error
        loadingState.update { false }
    }

    /** The composer's recording: transcribed by the API, then answered. */
    fun onAction(action: SendAudioRecording) {
        viewModelScope.launch { transcribeAudio(action.file) }
    }

    /** The Camera route's picture: copied to a file and sent with its caption. */
    fun onPhoto(uri: Uri, title: String?) {
        viewModelScope.launch {
            // A failed import ends here, before the loading flag is set, so nothing appears as
            // sending. A null caption is sent as empty text.
            val file = fileImporter.importFile(uri, "File_", ".jpg") ?: return@launch
            loadingState.update { true }
            trackEvent(
                linkedMapOf<AnalyticsParam, Any?>(
                    AnalyticsParam.Type to "vision",
                    AnalyticsParam.Personality to personalityId.value
                )
            )
            val result = messagesHandler.uploadImage(file, title.orEmpty(), personalityId.value)
            sendError.value = (result as? Failure)?.error
            loadingState.update { false }
        }
    }

    /** Thumbs up or down on an answer, sent under the answer's request id. */
    fun onFeedback(message: MessageEntity, liked: Boolean) {
        // Answers without a request id cannot be rated, so the tap is ignored.
        val feedbackId = message.requestId ?: return
        viewModelScope.launch { submitFeedback(feedbackId, liked) }
    }

    suspend fun submitFeedback(feedbackId: String, liked: Boolean) {
        // Liked maps to THUMBS_UP with OK, otherwise THUMBS_DOWN with KO. The same Chat source
        // also labels the analytics action.
        val source = Chat(personalityId.value)
        feedbackRepository.submitFeedback(
            Feedback(
                if (liked) FeedbackButton.THUMBS_UP else FeedbackButton.THUMBS_DOWN, feedbackId,
                feedbackSource = source, userFeedback = if (liked) UserFeedback.OK else UserFeedback.KO,
                group = FeedbackGroup.GENERIC_TUTD,
            ),
        )
        val action = if (liked) ActionSelectThumbsUp(source.label) else ActionSelectThumbsDown(source.label)
        analytics.trackCustomAction(action)
    }

    /** The audio of the answer being read aloud (text-to-speech), played by the screen; null when none. */
    val speech = MutableStateFlow<Uri?>(null)

    fun speak(message: MessageEntity) {
        viewModelScope.launch { readAloud(message.text) }
    }

    suspend fun readAloud(text: String) {
        val params = mapOf(AnalyticsParam.Personality.key to personalityId.value)
        analytics.trackCustomAction(MessageReproduceStart(params))
        // A non-Success result sets speech to null, so the previous audio is replaced on every
        // call.
        speech.value = (messagesHandler.chatRepository.textToSpeech(text) as? Success)?.value as Uri?
    }

    /** The MessageSources payload (SourceItems as JSON) of an answer's stored web-search data; null without sources. */
    fun sourcesPayload(message: MessageEntity): String? {
        // Missing or unparsed data gives no items, and so null. A missing title, favicon or link
        // becomes an empty string, so every SourceItem gets all three fields.
        val items = message.webSearchData?.let { webSearchAdapter.fromJson(it) }?.items.orEmpty()
        if (items.isEmpty()) return null
        val sources = items.map { SourceItem(it.title.orEmpty(), it.favicon.orEmpty(), it.link.orEmpty()) }
        return Json.encodeToString(sources)
    }

    /** The message's text on the clipboard, tracked as CopyMessage. */
    fun copy(message: MessageEntity, clipboard: ClipboardManager) {
        // The clip is labelled "message" and holds only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text))
        analytics.trackEvent(ChatActionType.CopyMessage, mapOf(AnalyticsParam.Personality to message.personalityId))
    }

    /** The platform share sheet for the message's bare text, tracked as ShareMessage. */
    fun shareIntent(message: MessageEntity): Intent {
        analytics.trackEvent(ChatActionType.ShareMessage, mapOf(AnalyticsParam.Personality to message.personalityId))
        // Wraps the send intent in a chooser with no title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.text)
        return Intent.createChooser(send, null)
    }

    /** Forward is offered while group chats are on: the NewChat route sharing the text. */
    val forwardEnabled: Flow<Boolean> = flow { emit(featureFlagManager.isEnabled(FeatureFlag.GroupChatsEnabled)) }

    fun forwardRoute(message: MessageEntity): NewChat {
        // A single message is forwarded, so Count is 1 here.
        val params = mapOf(AnalyticsParam.Count to 1, AnalyticsParam.Personality to message.personalityId)
        analytics.trackAction(ForwardIconClickedAction.forwardClick, params)
        return NewChat(NewChatPurpose.SHARE, listOf(message.text))
    }

    /** The message whose delete awaits confirmation; the ids last deleted, for undo. */
    val pendingDelete = MutableStateFlow<MessageEntity?>(null)
    /**
     * Holds only the last deleted batch; an undo empties it.
     */
    val deletedIds = MutableStateFlow<List<Long>>(emptyList())

    fun onDeleteClicked(message: MessageEntity) {
        val params = deleteParams(listOf(message.messageId))
        analytics.trackAction(DeleteMessagesClickedAction.deleteMessagesClicked, params)
        // Nothing is deleted yet; the screen asks for confirmation while this is set.
        pendingDelete.value = message
    }

    fun onDeleteCancelled() {
        // With nothing pending, the analytics carries an empty id list. The source marks the
        // confirmation alert.
        val params = deleteParams(listOfNotNull(pendingDelete.value?.messageId)) + (AnalyticsParam.Source to ALERT)
        analytics.trackAction(DeleteMessagesCancelledAction.deleteMessagesCancelled, params)
        pendingDelete.value = null
    }

    fun onDeleteConfirmed() {
        // Clearing the pending message before the launch makes a second confirm return early.
        val message = pendingDelete.value ?: return
        pendingDelete.value = null
        val params = deleteParams(listOf(message.messageId)) + (AnalyticsParam.Source to ALERT)
        analytics.trackAction(DeleteMessagesConfirmedAction.deleteMessagesConfirmed, params)
        viewModelScope.launch { markDeleted(listOf(message.messageId), true) }
    }

    fun onUndoDelete() {
        // Undo restores whatever the last delete recorded. With nothing recorded, it passes an
        // empty list.
        val ids = deletedIds.value
        analytics.trackAction(DeleteMessagesUndoClickedAction.deleteMessagesUndoClicked, deleteParams(ids))
        viewModelScope.launch { markDeleted(ids, false) }
    }

    /** Messages carry a deleted flag: a delete sets it (the list hides them), an undo clears it. */
    suspend fun markDeleted(ids: List<Long>, deleted: Boolean) {
        // Copies the ids into an ArrayList for the DAO. deletedIds is updated only after the write
        // returns, so undo sees the ids once the flag is stored.
        messagesHandler.chatRepository.messageDao.markMessagesDeleted(personalityId.value, ArrayList(ids), deleted)
        deletedIds.value = if (deleted) ids else emptyList()
    }

    private fun deleteParams(ids: List<Long>) =
        mapOf(AnalyticsParam.Personality to personalityId.value, AnalyticsParam.MessageIds to ids.toString())

    private companion object {
        // Built once for the class; sourcesPayload uses it to parse the stored web-search JSON.
        val webSearchAdapter = Moshi.Builder().build().adapter(WebSearchDataDto::class.java)
        // Page size for the Pager behind messages.
        const val PAGE_SIZE = 30
        // Source value recorded for cancel and confirm taps made in the delete confirmation.
        const val ALERT = "confirmation-alert"
    }
}
