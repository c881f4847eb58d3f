/*
 * Runs a screen that loads a tool definition by id and collects the user's option choices, pasted
 * or typed text and at most one picked file. On submit it turns those inputs into a
 * DynamicToolNavInfo, passes it to a result handler, and emits a navigation event if that
 * succeeds. UI actions all enter through handleAction. Persistent view state lives in the _uiState
 * holder, while one-off screen events such as navigation, pickers and errors are queued in
 * inputState and read through observeState. toolId and toolTitle are set only by OnCreateEvent, so
 * actions handled before it log a null tool id and build empty ids.
 */
package app.tools.dynamic

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.adapter.DynamicToolRepository
import app.chat.tools.DynamicToolAttachmentClicked as DynamicToolAttachmentClickedEvent
import app.chat.tools.DynamicToolInputButtonClicked as DynamicToolInputButtonClickedEvent
import app.chat.tools.DynamicToolInputSelected as DynamicToolInputSelectedEvent
import app.chat.tools.DynamicToolSubmitClicked as DynamicToolSubmitClickedEvent
import app.chat.tools.DynamicTools as PresentationToolEvent
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.element.ElementType
import files.FileInfo as FileType
import app.image.ErrorMessages
import app.tools.model.ToolType
import app.lannotor.onFailure
import app.lannotor.onSuccess
import app.tools.mapping.mapToToolModel
import co.landero.luzia.core.tools.data.models.DynamicToolDto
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
     * Set from OnCreateEvent. While it is null, loading the tool goes straight to asSubTitle with
     * an empty reason and no fetch is made.
     */
    private var toolId: String? = null
    /**
     * Taken from the create action's origin, and sent as origin in the nav info, with null
     * becoming an empty string.
     */
    private var toolTitle: String? = null
    /**
     * Holds the picked file's URI rather than its display name; it is sent as fileUri in
     * DynamicToolNavInfo on submit.
     */
    private var fileName: String = ""
    /**
     * Starts as NONE and changes only when onFileSelected accepts a file, so submissions made
     * before that carry NONE as fileInfo.
     */
    private var fileType: FileType = FileType.NONE
    /**
     * Queue for one-off screen events, kept apart from _uiState so that navigation and error
     * signals are not part of the persistent view state.
     */
    private val inputState = DataStoreStateHolder<ToolNavEntry>()
    override suspend fun handleEvent(event: ToolNavEntry, handler: suspend (ToolNavEntry) -> Unit) =
        inputState.handleEvent(event, handler)
    override fun observeState(): StateFlow<List<ToolNavEntry>> = inputState.observeState()
    fun sendEvent(event: ToolNavEntry) = inputState.sendEvent(event)
    /**
     * The initial state has no tool model and no selections, with loading, input, action and error
     * all off.
     */
    val _uiState =
        DataStoreStateHolder(
            DynamicToolsViewState(
                toolModel = null,
                currentOptionsSelected = null,
                isLoading = false,
                hasInputLoaded = false,
                inputText = "",
                inputFileName = "",
                actionEnabled = false,
                isError = false,
                errorMessage = "",
            ),
        )

    /**
     * Set to true when a submission starts. RefreshRequested checks it to choose between
     * resubmitting the current inputs and fetching the tool definition again.
     */
    private var isRunning = false

    /** Applies [function] to the current UI state. */
    fun updateState(function: (DynamicToolsViewState) -> DynamicToolsViewState) {
        _uiState update function
    }

    /**
     * Shared by SubmitRequested and the running branch of RefreshRequested. It marks the state as
     * loading, awaits the handler, and either clears loading and queues NavigateToResult, or
     * passes the failure reason to asSubTitle.
     */
    private suspend fun processNavInfo(navInfo: DynamicToolNavInfo) {
        isRunning = true
        _uiState update { it.asLoading() }
        val result = dynamicToolResultHandler.handle(navInfo)
        // A null result from the handler only clears loading, with no navigation and no error
        // shown.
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

    /**
     * Single entry point for screen actions. Long-running work is launched in viewModelScope,
     * while analytics and event sends happen synchronously before the handler returns.
     */
    fun handleAction(action: ToolNavBase) {
        when (action) {
            is OnCreateEvent -> {
                toolId = action.toolId
                toolTitle = action.origin
                analytics.trackScreenClose(PresentationToolEvent(action.toolId))
                // The id is copied to a local before launching, so the coroutine uses the value
                // from this action and Kotlin can smart-cast it to non-null after the check.
                val currentToolId = toolId
                viewModelScope.launch {
                    if (currentToolId == null) {
                        _uiState update { it.asSubTitle("") }
                        return@launch
                    }
                    _uiState update { it.asLoading() }
                    toolsRepository.fetchTool(currentToolId).onSuccess {
                        // mapToToolModel takes a DynamicToolDto, so the fetched value is cast
                        // before mapping.
                        val toolModel = mapToToolModel(it as DynamicToolDto)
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
                        inputId = action.componentId,
                    ),
                )
                val componentId = action.componentId
                val uiModel = _uiState.state.value
                // The option selector opens only if the tool body has a component with this id.
                // selectedValue stays null when the component has no current selection.
                val ui = uiModel.toolModel?.body?.find { it.id == componentId }
                val selectedValue =
                    uiModel.currentOptionsSelected?.find { it.componentId == componentId }?.optionId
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
                analytics.trackCustomAction(
                    DynamicToolInputButtonClickedEvent(toolId = tid, inputType = "paste", inputId = null),
                )
                val text = action.text
                // Null and empty clipboard text are treated alike: both queue ShowErrorEvent and
                // leave the state unchanged.
                if (!text.isNullOrEmpty()) {
                    _uiState update {
                        it.asPastedText(text)
                    }
                } else {
                    sendEvent(ShowErrorEvent)
                }
            }

            // Only logs analytics; no event is queued for this action.
            AttachmentRequested -> {
                val tid = toolId
                analytics.trackCustomAction(
                    DynamicToolInputButtonClickedEvent(toolId = tid, inputType = "attachment", inputId = null),
                )
            }

            FilesRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, inputType = "files"))
                sendEvent(OpenPdfEvent)
            }

            SubmitRequested -> viewModelScope.launch {
                val uiModel = _uiState.state.value
                // Each current selection becomes a SELECTOR config. For example, selections for
                // components c1 and c2 give two entries carrying their option ids, and no
                // selections gives an empty mutable list.
                val selectedInputs =
                    uiModel.currentOptionsSelected
                        ?.map {
                            DynamicToolConfig(
                                componentId = it.componentId,
                                type = ElementType.SELECTOR,
                                selectedOption = it.optionId,
                            )
                        }?.toMutableList() ?: mutableListOf()

                // A MEDIA_INPUT entry is appended only when the tool body has such a component and
                // inputText is non-empty. Only the first matching component is used, and the typed
                // text is sent as content.
                uiModel.toolModel
                    ?.body
                    ?.find { it.type == ToolType.MEDIA_INPUT }
                    ?.id
                    ?.takeIf { uiModel.inputText.isNotEmpty() }
                    ?.let {
                        selectedInputs +=
                            DynamicToolConfig(
                                componentId = it,
                                type = ElementType.MEDIA_INPUT,
                                content = uiModel.inputText,
                            )
                    }

                // The id comes from the loaded tool model rather than the toolId field, so it is
                // empty if no model has loaded.
                val id = uiModel.toolModel?.id.orEmpty()
                val title = toolTitle.orEmpty()

                // fileUri is null when no file has been accepted, because fileName starts empty
                // and is set only by onFileSelected.
                val navInfo =
                    DynamicToolNavInfo(
                        toolId = id,
                        origin = title,
                        fileUri = fileName.ifEmpty { null },
                        fileInfo = fileType,
                        config = selectedInputs,
                    )

                // Only selector entries carry selectedOption. Option ids "a" and "b" plus typed
                // text therefore log ["a", "b"].
                val options = ArrayList(selectedInputs.mapNotNull { it.selectedOption })
                // Logs the raw fields, so either may be null here even though the nav info uses
                // empty strings.
                analytics.trackCustomAction(DynamicToolSubmitClickedEvent(toolId, toolTitle, options))

                // Called inside the same coroutine, so the submit flow waits for the result
                // handler before finishing.
                processNavInfo(navInfo)
            }

            DismissError -> ErrorMessages.DEFAULT_VALUE
            is OnOptionsSelectorApplied -> {
                // Only entries already in the list are replaced. A component with no existing
                // entry gains no selection from this action, and with no list at all the result is
                // empty.
                val selections = _uiState.state.value.currentOptionsSelected ?: emptyList()
                val newSelections =
                    selections.map {
                        if (it.componentId == action.componentId) {
                            OptionSelectedModel(
                                componentId = it.componentId,
                                optionId = action.option.id.orEmpty(),
                            )
                        } else {
                            it
                        }
                    }
                val tid = toolId
                analytics.trackCustomAction(
                    DynamicToolInputSelectedEvent(toolId = tid, inputId = action.componentId),
                )
                _uiState update { it.plus(selections = newSelections) }
            }
            ResetInput -> _uiState update { it.asIdle() }

            ResetSelection -> _uiState update { it.asIdle(false) }

            is InputTextChangedEvent -> _uiState update { it.asIdle(value = action.text) }

            GalleryRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, inputType = "gallery"))
                sendEvent(PickImagesEvent)
            }

            CameraRequested -> {
                val tid = toolId
                analytics.trackCustomAction(DynamicToolAttachmentClickedEvent(toolId = tid, inputType = "camera"))
                sendEvent(ReloadEvent)
            }

            is DocumentReceivedEvent -> onFileSelected(action.docUri, action.name, action.size, FileType.PDF)
            is ImageReceivedEvent -> onFileSelected(action.imageUri, action.name, action.size, FileType.PHOTO)
            // Once a submission has started, refresh repeats it with the current inputs and no
            // analytics. Before that, refresh reloads the tool definition in the same way as
            // OnCreateEvent.
            RefreshRequested -> {
                if (isRunning) {
                    viewModelScope.launch {
                        val uiModel = _uiState.state.value
                        // Builds the same configs as SubmitRequested: selector entries first, then
                        // the MEDIA_INPUT entry when text is present.
                        val selectedInputs =
                            uiModel.currentOptionsSelected
                                ?.map { sel ->
                                    DynamicToolConfig(
                                        componentId = sel.componentId,
                                        type = ElementType.SELECTOR,
                                        selectedOption = sel.optionId,
                                    )
                                }?.toMutableList() ?: mutableListOf()
                        uiModel.toolModel
                            ?.body
                            ?.find { it.type == ToolType.MEDIA_INPUT }
                            ?.id
                            ?.takeIf { uiModel.inputText.isNotEmpty() }
                            ?.let {
                                selectedInputs +=
                                    DynamicToolConfig(
                                        componentId = it,
                                        type = ElementType.MEDIA_INPUT,
                                        content = uiModel.inputText,
                                    )
                            }

                        val navInfo =
                            DynamicToolNavInfo(
                                toolId = uiModel.toolModel?.id.orEmpty(),
                                origin = toolTitle.orEmpty(),
                                fileUri = fileName.ifEmpty { null },
                                fileInfo = fileType,
                                config = selectedInputs,
                            )
                        processNavInfo(navInfo)
                    }
                } else {
                    // Copied to a local for the same reason as in OnCreateEvent, so the launched
                    // fetch sees this action's id.
                    val currentToolId = toolId
                    viewModelScope.launch {
                        if (currentToolId == null) {
                            _uiState update { it.asSubTitle("") }
                            return@launch
                        }
                        _uiState update { it.asLoading() }
                        toolsRepository.fetchTool(currentToolId).onSuccess {
                            val toolModel = mapToToolModel(it as DynamicToolDto)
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
     * Accepts files up to 20 × 1024 × 1024 = 20,971,520 bytes, inclusive. A file of exactly that
     * size passes, while 20,971,521 bytes clears loading and queues ShowUnknownErrorEvent, leaving
     * the previously accepted file in place.
     */
    private fun onFileSelected(
        fileUri: String,
        name: String,
        size: Long,
        type: FileType,
    ) {
        // Files larger than 20 MB are rejected.
        if (size <= 20 * 1024 * 1024) {
            // The URI is stored for submission while the display name only goes to the UI state,
            // so a later accepted file replaces both fileName and fileType.
            fileName = fileUri
            fileType = type
            _uiState update { it.asFileInput(name) }
        } else {
            _uiState update { it.asLoading(false) }
            sendEvent(ShowUnknownErrorEvent)
        }
    }
}
