/*
 * Drives the creation flow screen. View actions come in through onAction and onViewAction and
 * become page changes in the state holder, one-off events in the event holder, analytics calls, or
 * coroutines in viewModelScope that run the flow-loading and creation helpers. Those helpers
 * receive the ViewModel itself and call back into updateState and emitEvent, so all state changes
 * pass through these two methods.
 */
package app.sylebex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRouter
import tools.FlowRepositoryImpl as TaggedAdapter
import app.flow2.FenriNoManager
import app.util.ContextHelper
import app.challenges.ScreenStateHost
import app.flow2.CancelFlow
import app.flow2.CloseAction
import app.flow2.CloseFlow
import app.flow2.NextStep
import app.flow2.RetryAction
import app.flow2.SkipStep
import app.flow2.SubmitFlow
import app.flow2.UserAction
import app.flow2.NavigateToStepDetail as StepDetailAction
import app.challenges.DataStoreStateHolder
import app.lannotor.analytics.LannoTorRetryClickedEvent
import app.analytics.fenrino.FenriNoCancelConfirmEvent
import kotlinx.coroutines.launch
import app.chatlist.IsLannoTorCreatedUseCase
import app.domain.GetCustomBestieFlowIdUseCase
import app.flow2.answersAsMap as toAnalyticsValue
import app.lannotor.LannoTorRepository
import flow.ui.model.FlowComponentState as Step
import app.sylebex.LannoTorCreator as CreationFlowStart

class LannoTorViewModel(
    val dynamicFlowsRepository: TaggedAdapter,
    val lannoTorRepository: LannoTorRepository,
    val fenriNoManager: FenriNoManager,
    val textProvider: ContextHelper,
    val analytics: AnalyticsRouter,
    val isLannoTorCreatedUseCase: IsLannoTorCreatedUseCase,
    val getLannoTorFlowIdUseCase: GetCustomBestieFlowIdUseCase,
): ViewModel(), ScreenStateHost<LannoTorEvent> {

    /**
     * Steps used for the last creation attempt. A retry reuses them, and while this is null a
     * retry only sends analytics.
     */
    var lastCreationSteps: ArrayList<Step>? = null

    val eventHolder = DataStoreStateHolder<LannoTorEvent>(0)

    val stateHolder = DataStoreStateHolder(
        LannoTorViewState(false, false, false, "", 0, emptyList())
    )

    /**
     * Resolved on first read and then cached, so the flow id use case runs once per ViewModel.
     */
    val flowId: Lazy<String> = lazy { getLannoTorFlowIdUseCase() }

    override suspend fun handleEvent(event: LannoTorEvent, handler: suspend (LannoTorEvent) -> Unit) =
        eventHolder.handleEvent(event, handler)

    /**
     * Observers get the event holder's stream, not the view state holder.
     */
    override fun observeState() = eventHolder.observeState()

    /**
     * Page 0 leaves the screen, and page 1 navigates back without changing the page. From any
     * higher page the page is lowered by one, so page 3 becomes 2.
     */
    fun goBack() {
        when(stateHolder.state.value.currentPage) {
            0 -> emitEvent(DismissEvent)
            1 -> {
                emitEvent(NavigateBackEvent)
            }
            else -> updateState { copy(currentPage = currentPage -1) }
        }
    }

    fun onAction(action: LannoTorViewAction) {
        when(action) {
            is CreateLannoTor -> {
                // Runs in viewModelScope, so the creation work is cancelled when the ViewModel is
                // cleared.
                viewModelScope.launch {
                    CreationFlowStart(this@LannoTorViewModel, action.flowState).invoke(this)
                }
            }
            LoadingState -> {
                goBack()
            }
            AttachmentPanelUtils -> {
                // Reading flowId here resolves the lazy id if nothing has read it yet.
                analytics.trackCustomAction(FenriNoCancelConfirmEvent(flowId.value))
                emitEvent(ContentLayout)
            }
            ToggleEvent -> {
                // Null stored steps are reported as an empty answer map.
                analytics.trackCustomAction(
                    LannoTorRetryClickedEvent(
                        origin = "creation_flow",
                        components = lastCreationSteps.orEmpty().toAnalyticsValue()
                    )
                )
                lastCreationSteps?.let { steps ->
                    viewModelScope.launch {
                        CreationFlowStart(this@LannoTorViewModel, steps).invoke(this)
                    }
                }
            }
            ProgressSnapshot -> {
                viewModelScope.launch {
                    LoadFlowScreens(this@LannoTorViewModel).invoke(this)
                }
            }
        }
    }

    /**
     * The flow screens' buttons: next (or skip) shows the following page, a step's back button goes
     * back, close and retry go to their actions, the last step's button asks the screen for the
     * answers to submit, and a summary row opens that step's detail.
     */
    fun onViewAction(action: UserAction) {
        when (action) {
            is NextStep, SkipStep -> updateState { copy(currentPage = minOf(currentPage + 1, screensData.lastIndex)) }
            CancelFlow -> onAction(LoadingState)
            CloseFlow, CloseAction -> onAction(AttachmentPanelUtils)
            RetryAction -> onAction(ToggleEvent)
            // Submitting emits the same DismissEvent that back on page 0 does.
            SubmitFlow -> emitEvent(DismissEvent)
            is StepDetailAction -> emitEvent(NavigateToStepDetail(action.stepId))
        }
    }

    fun emitEvent(event: LannoTorEvent) {
        eventHolder.sendEvent(event)
    }

    fun updateState(update: LannoTorViewState.() -> LannoTorViewState) {
        stateHolder.updateStateWith(update)
    }

}
