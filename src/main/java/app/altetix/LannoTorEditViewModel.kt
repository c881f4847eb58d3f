/*
 * Drives the edit screen for an existing bestie built from a dynamic flow. OnCreate fetches the
 * flow definition and has fenriNoManager build its steps. It then reads the bestie once from
 * lannoTorRepository and turns its stored fields into FlowComponentState entries that prefill each
 * screen. One-off events go out through stateHolder, while the loading flag and summary live in
 * effects. Step callbacks come back through onAction, and EditLannoTor or RetryFlowAction rebuild
 * a LannoTorModel from an answer list and hand it to LannoTorSaveCoroutine, with selectedFlowId as
 * its id.
 */
package app.altetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.ScreenStateHost
import app.challenges.DataStoreStateHolder
import tools.FlowRepositoryImpl as TaggedAdapter
import app.fenrino.FenriNoModel
import app.fenrino.FlowSummaryExtraData
import app.fenrino.FlowStepType
import app.domain.GetCustomBestieFlowIdUseCase
import app.flow2.CloseAction
import app.flow2.FenriNoManager
import app.flow2.NavigateToStepDetail
import app.flow2.RetryAction
import app.flow2.Step
import app.flow2.Summary
import app.flow2.SubmitFlow
import app.flow2.answersAsMap
import co.landero.luzia.R
import app.flow2.UserAction
import flow.ui.model.FlowComponentState
import flow.ui.model.AvatarUiModel
import flow.ui.model.InputUiModel
import flow.ui.model.MultiChipUiModel
import flow.ui.model.SingleChipUiModel
import flow.ui.model.SingleCommentUiModel
import app.errors.LannoTorModel
import app.lannotor.LannoTorRepository
import app.lannotor.analytics.LannoTorRetryClickedEvent
import analytics.AnalyticsRouter
import network.errors.Success
import network.errors.Failure
import app.util.ContextHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Implements ScreenStateHost by passing event handling and state observation straight to
 * stateHolder.
 */
class LannoTorEditViewModel(
    private val dynamicFlowsRepository: TaggedAdapter,
    internal val lannoTorRepository: LannoTorRepository,
    internal val fenriNoManager: FenriNoManager,
    private val textProvider: ContextHelper,
    internal val analytics: AnalyticsRouter,
    private val getLannoTorFlowIdUseCase: GetCustomBestieFlowIdUseCase
) : ViewModel(), ScreenStateHost<FlowViewEvent> {

    /**
     * Carries the one-shot FlowViewEvents; every sendEvent and handleEvent call goes through it.
     */
    private val stateHolder = DataStoreStateHolder<FlowViewEvent>(0)
    /**
     * Holds the view state, which starts not loading, without error, with an empty message and no
     * summary, and changes only through updateScreen.
     */
    val effects = DataStoreStateHolder(
        LannoTorEditViewState(
            false,
            false,
            "",
            null
        )
    )
    /**
     * Assigned only after a bestie has loaded; it stays null if the fetch fails or no bestie is
     * emitted.
     */
    private var screens: ArrayList<FlowComponentState>? = null
    /**
     * Last state passed to saveLannoTor, kept so RetryFlowAction can resubmit the same
     * answers; stays null until the first save is attempted.
     */
    internal var savedScreens: ArrayList<FlowComponentState>? = null
    /**
     * Resolved by the use case on first access, in the fetch inside OnCreate, and reused by every
     * later OnCreate for the life of this ViewModel.
     */
    private val flowId: String by lazy { getLannoTorFlowIdUseCase() }
    /**
     * Set by OnCreate and sent as lannoTorId on save, so a save before OnCreate sends an empty
     * id.
     */
    internal var selectedFlowId: String = ""

    /**
     * Passes straight to stateHolder; this class adds no handling of its own.
     */
    override suspend fun handleEvent(
        event: FlowViewEvent,
        handler: suspend (FlowViewEvent) -> Unit
    ) = stateHolder.handleEvent(event, handler)

    override fun observeState() = stateHolder.observeState()

    /**
     * Only navigation, retry, close and submit actions from the flow steps are mapped to events; every
     * other UserAction is ignored here.
     */
    fun onAction(action: UserAction) {
        when (action) {
            is NavigateToStepDetail -> sendEvent(app.altetix.NavigateToStepDetail(action.stepId))
            RetryAction -> sendEvent(Retry)
            CloseAction -> sendEvent(NavigateBack)
            SubmitFlow -> sendEvent(SubmitEdit)
            else -> {}
        }
    }

    /**
     * OnCreate loads and prefills, EditLannoTor and RetryFlowAction save, and CloseFlowAction only
     * navigates back.
     */
    fun onEvent(action: FlowViewAction) {
        when (action) {
            is OnCreate -> {
                // Stored before the coroutine starts so a later EditLannoTor saves against
                // this bestie even while loading is still running.
                selectedFlowId = action.lannoTorId
                viewModelScope.launch {
                    // ClearLocalData is sent before the fetch, and so before the UpdateLocalData
                    // that a successful load sends.
                    sendEvent(ClearLocalData)
                    updateScreen { it.copy(isLoading = true) }
                    // A Failure result emits ShowErrorMessage and clears isLoading, and no
                    // screens are built.
                    when (val resultModel = dynamicFlowsRepository.fetchFlow(flowId)) {
                        is Failure -> {
                            updateScreen { it.copy(isLoading = false) }
                            sendEvent(ShowErrorMessage)
                        }
                        is Success -> {
                            // Summary extra data starts in a loading state with the save and
                            // secondary button texts; the summary is then read back from
                            // fenriNoManager.steps, not from the returned list.
                            val steps = fenriNoManager.createSteps(
                                flowId,
                                resultModel.value as FenriNoModel,
                                FlowSummaryExtraData(
                                    isEdition = true,
                                    subtitle = textProvider.getFormattedString(R.string.lannoTor_button_save),
                                    buttonText = textProvider.getFormattedString(R.string.setup_screen_screen_SC7_button_primary),
                                    title = "",
                                ),
                                ::onAction
                            )
                            // Copied into a local before the nested launch, so the bestie read
                            // below stays tied to this id even if a later OnCreate changes
                            // selectedFlowId.
                            val id = selectedFlowId
                            // Null when fenriNoManager holds no Summary step; the view state then
                            // gets a null screenConfigData.
                            val summary: Summary? =
                                fenriNoManager.steps.filterIsInstance<Summary>()
                                    .firstOrNull()

                            // Runs as a separate coroutine, and the outer one finishes without
                            // waiting for the bestie.
                            viewModelScope.launch {
                                // Only the first emission is read. If it is null, the block is
                                // skipped, so isLoading stays true and no screens are built. If
                                // the flow ends without emitting, first throws
                                // NoSuchElementException.
                                lannoTorRepository.observeBestie(id).first()?.let { bestie ->

                                    // Screens are prefilled one after another: s1, s2, s4, s3, s5
                                    val list = arrayListOf<FlowComponentState>()
                                    // Only Step entries can be prefilled. Screens are found by
                                    // content id, not by position, and an id absent from them adds
                                    // nothing to the list.
                                    val screensData = steps.filterIsInstance<Step>()

                                    // s1 entries keep the default validation, unlike the later
                                    // screens. A missing image or pronoun yields an empty value
                                    // and optionId, and the name is passed as stored.
                                    screensData.firstOrNull { it.content.id == "s1" }?.content?.components?.forEach { step ->
                                        when (step) {
                                            is AvatarUiModel -> {
                                                // Avatar components use the carousel type with the
                                                // image's value and optionId.
                                                list.add(
                                                    FlowComponentState(
                                                        "s1",
                                                        step.id,
                                                        FlowStepType.CAROUSEL,
                                                        bestie.imageUrl?.value
                                                            ?: "",
                                                        bestie.imageUrl?.optionId
                                                            ?: ""
                                                    )
                                                )
                                            }

                                            is InputUiModel -> list.add(
                                                FlowComponentState(
                                                    "s1",
                                                    step.id,
                                                    FlowStepType.TEXT_INPUT,
                                                    bestie.name
                                                )
                                            )

                                            is SingleChipUiModel -> list.add(
                                                FlowComponentState(
                                                    "s1",
                                                    step.id,
                                                    FlowStepType.SELECTOR_BUTTONS,
                                                    bestie.pronouns?.value
                                                        ?: "",
                                                    bestie.pronouns?.optionId
                                                        ?: ""
                                                )
                                            )

                                            else -> Unit
                                        }
                                    }

                                    // When vibe is null, the s2 multi-chip gets no entry at all
                                    // rather than an empty one.
                                    val vibes = bestie.vibe
                                    // The value holds the vibes uppercased and the optionId holds
                                    // them lowercased, both comma-joined. For ["calm", "Fun"] that
                                    // gives "CALM,FUN" and "calm,fun". A null item becomes empty
                                    // and removeSuffix drops one trailing comma, so ["calm", null]
                                    // gives "CALM". An empty list gives "" for both.
                                    screensData.firstOrNull { it.content.id == "s2" }?.content?.components?.forEach { step ->
                                        when (step) {
                                            is MultiChipUiModel -> if (vibes != null) list.add(
                                                FlowComponentState(
                                                    "s2",
                                                    step.id,
                                                    FlowStepType.SELECTOR_BUTTONS,
                                                    vibes.joinToString(
                                                        separator = ",",
                                                        transform = { it.orEmpty().uppercase() }
                                                    )
                                                        .removeSuffix(","),
                                                    vibes.joinToString(
                                                        separator = ",",
                                                        transform = { it.orEmpty().lowercase() }
                                                    )
                                                        .removeSuffix(","),
                                                    needsValidation = false
                                                )
                                            )

                                            else -> Unit
                                        }
                                    }

                                    // s4 takes the response style and uses the extended selector
                                    // type, falling back to empty strings when the stored choice
                                    // is null.
                                    screensData.firstOrNull { it.content.id == "s4" }?.content?.components?.forEach { step ->
                                        when (step) {
                                            is SingleCommentUiModel -> list.add(
                                                FlowComponentState(
                                                    "s4",
                                                    step.id,
                                                    FlowStepType.EXTENDED_SELECTOR_BUTTONS,
                                                    bestie.responseStyle?.value ?: "",
                                                    bestie.responseStyle?.optionId
                                                        ?: "",
                                                    needsValidation = false
                                                )
                                            )

                                            else -> Unit
                                        }
                                    }

                                    // Same shape as s4, but it reads humour, so the list holds s4
                                    // before s3.
                                    screensData.firstOrNull { it.content.id == "s3" }?.content?.components?.forEach { step ->
                                        when (step) {
                                            is SingleCommentUiModel -> list.add(
                                                FlowComponentState(
                                                    "s3",
                                                    step.id,
                                                    FlowStepType.EXTENDED_SELECTOR_BUTTONS,
                                                    bestie.humour?.value ?: "",
                                                    bestie.humour?.optionId ?: "",
                                                    needsValidation = false
                                                )
                                            )

                                            else -> Unit
                                        }
                                    }

                                    // The free-text screen takes bestie.freeText as stored, with
                                    // validation off like s2 to s4.
                                    screensData.firstOrNull { it.content.id == "s5" }?.content?.components?.forEach { step ->
                                        when (step) {
                                            is InputUiModel -> list.add(
                                                FlowComponentState(
                                                    "s5",
                                                    step.id,
                                                    FlowStepType.TEXT_INPUT,
                                                    bestie.freeText,
                                                    needsValidation = false
                                                )
                                            )

                                            else -> Unit
                                        }
                                    }

                                    // The list is kept on the ViewModel and sent to the screen
                                    // before loading is turned off and the summary is set.
                                    screens = list
                                    sendEvent(UpdateLocalData(list))
                                    updateScreen { it.copy(isLoading = false, screenConfigData = summary) }
                                }
                            }


                        }
                    }
                }
            }

            is EditLannoTor -> {
                // Saves whatever answer list the screen passes in, which need not be the prefilled
                // list.
                saveLannoTor(action.flowState)
            }

            // Sends the same NavigateBack event that CloseAction maps to in onAction.
            CloseFlowAction -> sendEvent(NavigateBack)

            RetryFlowAction -> {
                // The retry is tracked even before any save. With savedScreens null, the event
                // carries an empty answer map and nothing is resubmitted.
                val retryEvent = LannoTorRetryClickedEvent(
                    origin = "custom_bestie_profile",
                    components = savedScreens.orEmpty().answersAsMap()
                )
                analytics.trackCustomAction(retryEvent)
                savedScreens?.let { saveLannoTor(it) }
            }
        }
    }

    /**
     * Every event from onAction and onEvent reaches stateHolder through here.
     */
    fun sendEvent(event: FlowViewEvent) {
        stateHolder.sendEvent(event)
    }

    /**
     * Applies the transform to the current LannoTorEditViewState held by effects; callers copy
     * only the fields they change.
     */
    fun updateScreen(function: (LannoTorEditViewState) -> LannoTorEditViewState) {
        effects.update(function)
    }

    /**
     * Reads each answer by screen id and component id. The keys are fixed here, while prefill used
     * the step ids the flow delivered, so an answer is found only where those ids match these
     * keys.
     */
    private fun saveLannoTor(flowState: List<FlowComponentState>) {
        viewModelScope.launch {
            val imageSelection = flowState.findSingleSelectValue("s1", "cb_ai_focus")
            val nameSelection = flowState.findSingleTextValue("s1", "cb_name")
            val pronounSelection = flowState.findSingleSelectValue("s1", "cb_pronouns")

            // Multi-select answers become a list of their values; when the lookup gives null, vibe
            // stays null in the model.
            val vibeSelection = flowState.findMultiSelectValues("s2", "cb_vibe")

            val humourSelection = flowState.findSingleSelectValue("s3", "cb_humour")
            val responseSelection = flowState.findSingleSelectValue("s4", "cb_response")
            val freeTextSelection = flowState.findSingleTextValue("s5", "cb_free_text")
            // A fresh ArrayList copy, so a retry resubmits exactly this list. The !! below relies
            // on this assignment happening just before it in the same coroutine.
            savedScreens = flowState.toCollection(ArrayList())

            // The save runs in this launched coroutine with an empty description and no background
            // URL. The id is whatever selectedFlowId holds at save time, which is empty if
            // OnCreate never ran.
            LannoTorSaveCoroutine(this@LannoTorEditViewModel, savedScreens!!,
                LannoTorModel(
                    id = selectedFlowId,
                    description = "",
                    backgroundURL = null,
                    vibe = vibeSelection?.map { it.value },
                    imageUrl = imageSelection,
                    pronouns = pronounSelection,
                    name = nameSelection,
                    responseStyle = responseSelection,
                    humour = humourSelection,
                    freeText = freeTextSelection,
                )
            ).invoke(this)
        }
    }

}
