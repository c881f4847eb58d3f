package app.tools.dynamic

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.DynamicToolRepository
import app.chat.tools.DynamicToolAttachmentClickedEvent
import app.chat.tools.DynamicToolInputButtonClickedEvent
import app.chat.tools.DynamicToolInputSelectedEvent
import app.chat.tools.DynamicToolSubmitClickedEvent
import app.chat.tools.PresentationToolEvent
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.element.ElementType
import app.element.FileType
import app.image.ErrorMessages
import app.tools.model.ToolType
import app.ui.shared.mapToToolModel
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DynamicToolViewModel(
    private val toolsRepository: DynamicToolRepository,
    private val dynamicToolResultHandler: DynamicToolResultHandler,
    private val analytics: AnalyticsRouter,
) : ViewModel(),
    ScreenStateHost<ToolNavEntry> {
    /**
     * Null until OnCreateEvent arrives; a refresh or create with a null id shows an empty subtitle
     * instead of fetching.
     */
    private var toolId: String? = null
    private var toolTitle: String? = null
    /**
     * Holds the picked file's URI rather than its display name; it is sent as fileName in
     * DynamicToolNavInfo on submit.
     */
    private var fileName: String = ""
    private var fileType: FileType = FileType.NONE
    private val inputState = DataStoreStateHolder<ToolNavEntry>()
    override val state: StateFlow<ToolNavEntry>
        get() = inputState.stateFlow
    override suspend fun reduce(event: ToolNavEntry, transform: suspend (ToolNavEntry) -> ToolNavEntry) = inputState.reduce(event, transform)
    fun sendEvent(event: ToolNavEntry) = inputState.sendEvent(event)
    private val _uiState =
        DataStoreStateHolder(
            AttachmentUiState(
                ui = null,
                selections = null,
                isCorrector = false,
                showClearButton = false,
                input = "",
                mediaContent = "",
                isMediaSelected = false,
                isAttachmentSelected = false,
                error = "",
            ),
        )

    /**
     * Set on the first submit and never reset. A later RefreshRequested then re-submits the
     * current inputs instead of fetching the tool again.
     */
    private var isRunning = false

    /** Applies [function] to the current UI state. */
    fun updateState(function: (AttachmentUiState) -> AttachmentUiState) {
        _uiState update function
    }

    /**
     * Calls the result handler with loading shown. Success clears loading and navigates; failure
     * replaces the state through asSubTitle with the error reason; a null result only clears
     * loading.
     */
    private suspend fun processNavInfo(navInfo: DynamicToolNavInfo) {
        isRunning = true
        _uiState update { it.asLoading() }
        val result = dynamicToolResultHandler.handle(navInfo)
        if (result != null) {
            result
                .onSuccess {
                    _uiState update { it.asLoading(false) }
                    sendEvent(NavigateToResult(navInfo))
                }.onFailure { e ->
                    _uiState update { it.asSubTitle(e.reason) }
                }
        } else {
            _uiState update { it.asLoading(false) }
        }
    }

    fun handleAction(action: ToolNavBase) {
        when (action) {
            is OnCreateEvent -> {
                toolId = action.toolId
                toolTitle = action.origin
                analytics.trackScreenClose(PresentationToolEvent(action.toolId))
                // Copied into a local so the coroutine works with the id as it was when this
                // action ran, not a later value.
                val currentToolId = toolId
                viewModelScope.launch {
                    if (currentToolId == null) {
                        _uiState update { it.asSubTitle("") }
                        return@launch
                    }
                    _uiState update { it.asLoading() }
                    toolsRepository.fetchTool(currentToolId).onSuccess {
                        val toolModel = it.mapToToolModel()
                        _uiState update { state ->
                            state.asUi(toolModel)
                        }
                    }.onFailure { e ->
                        _uiState update { it.asSubTitle(e.reason) }
                    }
                }
            }
            BackRequested -> sendEvent(NavigateBack)
            is OptionSelectedEvent -> {
                val tid = toolId
                analytics.trackCustomAction(
                    DynamicToolInputButtonClickedEvent(
                        toolId = tid,
                        inputType = "parameter",
                        optionId = action.componentId,
                    ),
                )
                val componentId = action.componentId
                val uiModel = _uiState.state
                // Looks up the component by id in the tool body. If none matches, no selector
                // opens.
                val ui = uiModel.ui?.body?.find { it.id == componentId }
                // Null when the component has no stored selection, which opens the selector with
                // nothing preselected.
                val selectedValue = uiModel.selections?.find { it.componentId == componentId }?.optionValue
                ui?.let {
                    sendEvent(
                        NavigateToTemplateOptionsSelector(
                            configOption = it,
                            optionSelected = selectedValue,
                        ),
                    )
                }
            }
            is PasteRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolInputButtonClickedEvent(toolId = tid, inputType = "paste", optionId = null))
                val text = action.text
                // Null and empty text are treated the same and show an error event instead of
                // changing the input.
                if (!text.isNullOrEmpty()) {
                    _uiState update {
                        it.asPastedText(text)
                    }
                } else {
                    sendEvent(ShowErrorEvent)
                }
            }

            AttachmentRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolInputButtonClickedEvent(toolId = tid, inputType = "attachment", optionId = null))
            }

            FilesRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, source = "files"))
                sendEvent(OpenPdfEvent)
            }

            SubmitRequested -> viewModelScope.launch {
                val uiModel = _uiState.state
                // Each stored selection becomes a SELECTOR config. With no selections the list
                // starts empty, so the media input can still be appended.
                val selectedInputs =
                    uiModel.selections
                        ?.map {
                            DynamicToolConfig(
                                stringId = it.componentId,
                                type = ElementType.SELECTOR,
                                value = it.optionValue,
                            )
                        }?.toMutableList() ?: mutableListOf()

                // The media input is added only when the body has a MEDIA_INPUT component and the
                // input is non-empty. For example, two selections plus text give three configs.
                uiModel.ui
                    ?.body
                    ?.find { it.type == ToolType.MEDIA_INPUT }
                    ?.id
                    ?.takeIf { uiModel.input.isNotEmpty() }
                    ?.let {
                        selectedInputs +=
                            DynamicToolConfig(
                                stringId = it,
                                type = ElementType.MEDIA_INPUT,
                                file = uiModel.input,
                            )
                    }

                // A missing tool model gives an empty id rather than failing the submit.
                val id = uiModel.ui?.id.orEmpty()
                val title = toolTitle.orEmpty()

                val navInfo =
                    DynamicToolNavInfo(
                        id = id,
                        origin = title,
                        fileName = fileName,
                        fileType = fileType,
                        config = selectedInputs,
                    )

                analytics.trackCustomAction(DynamicToolSubmitClickedEvent(toolId, toolTitle, selectedInputs))

                processNavInfo(navInfo)
            }

            DismissError -> ErrorMessages.code
            is OnOptionsSelectorApplied -> {
                // Only components that already have a selection entry are updated; an unknown
                // componentId leaves the list unchanged.
                val selections = _uiState.state.selections ?: emptyList()
                val newSelections =
                    selections.map {
                        if (it.componentId == action.componentId) {
                            ComponentSelection(
                                componentId = it.componentId,
                                optionValue = action.option.id.orEmpty(),
                            )
                        } else {
                            it
                        }
                    }
                val tid = toolId
                analytics.trackCustomAction(DynamicToolInputSelectedEvent(toolId = tid, inputType = action.componentId))
                _uiState update { it.plus(selections = newSelections) }
            }
            ResetInput -> _uiState update { it.asIdle() }

            ResetSelection -> _uiState update { it.asIdle(false) }

            is InputTextChangedEvent -> _uiState update { it.asIdle(fileName = action.text) }

            GalleryRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, source = "gallery"))
                sendEvent(PickImagesEvent)
            }

            CameraRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, source = "camera"))
                sendEvent(ReloadEvent)
            }

            is DocumentReceivedEvent -> onFileSelected(action.docUri, action.name, action.size, FileType.PDF)
            is ImageReceivedEvent -> onFileSelected(action.imageUri, action.name, action.size, FileType.PHOTO)
            // Before any submit this reloads the tool definition. After one it rebuilds the same
            // config list as SubmitRequested and runs it again.
            RefreshRequested -> {
                if (isRunning) {
                    viewModelScope.launch {
                        val uiModel = _uiState.state
                        val selectedInputs =
                            uiModel.selections
                                ?.map { sel ->
                                    DynamicToolConfig(
                                        stringId = sel.componentId,
                                        type = ElementType.SELECTOR,
                                        value = sel.optionValue,
                                    )
                                }?.toMutableList() ?: mutableListOf()
                        uiModel.ui
                            ?.body
                            ?.find { it.type == ToolType.MEDIA_INPUT }
                            ?.id
                            ?.takeIf { uiModel.input.isNotEmpty() }
                            ?.let {
                                selectedInputs +=
                                    DynamicToolConfig(
                                        stringId = it,
                                        type = ElementType.MEDIA_INPUT,
                                        file = uiModel.input,
                                    )
                            }

                        val navInfo =
                            DynamicToolNavInfo(
                                id = uiModel.ui?.id.orEmpty(),
                                origin = toolTitle.orEmpty(),
                                fileName = fileName,
                                fileType = fileType,
                                config = selectedInputs,
                            )
                        processNavInfo(navInfo)
                    }
                } else {
                    // Same path as OnCreateEvent, except no screen analytics event is sent.
                    val currentToolId = toolId
                    viewModelScope.launch {
                        if (currentToolId == null) {
                            _uiState update { it.asSubTitle("") }
                            return@launch
                        }
                        _uiState update { it.asLoading() }
                        toolsRepository.fetchTool(currentToolId).onSuccess {
                            val toolModel = it.mapToToolModel()
                            _uiState update { state ->
                                state.asUi(toolModel)
                            }
                        }.onFailure { e -> _uiState update { it.asSubTitle(e.reason) } }
                    }
                }
            }
        }
    }

    /**
     * Both documents and images go through this method; the type decides the fileType sent on
     * submit.
     */
    private fun onFileSelected(
        fileUri: String,
        name: String,
        size: Long,
        type: FileType,
    ) {
        // Files larger than 20 MB are rejected.
        if (size <= 20 * 1024 * 1024) {
            fileName = fileUri
            fileType = type
            _uiState update { it.asFileInput(name) }
        } else {
            // Clears any loading spinner, then the error event shows. The fileName and fileType
            // from an earlier pick stay as they were.
            _uiState update { it.asLoading(false) }
            sendEvent(ShowUnknownErrorEvent)
        }
    }
}
