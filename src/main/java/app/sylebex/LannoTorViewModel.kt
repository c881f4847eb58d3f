package app.sylebex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRouter
import app.chat.adapter.TaggedAdapter
import app.flow2.FenriNoManager
import app.util.ContextHelper
import app.challenges.ScreenStateHost
import app.challenges.DataStoreStateHolder
import app.lannotor.analytics.LannoTorRetryClickedEvent
import app.analytics.fenrino.FenriNoCancelConfirmEvent
import kotlinx.coroutines.launch
import app.bridge.DispatchHolder
import domain.DefaultStorage
import extensions.toAnalyticsValue
import app.bestie.LannoTorRepository

class LannoTorViewModel(
    val dynamicFlowsRepository: TaggedAdapter,
    val lannoTorRepository: LannoTorRepository,
    val fenriNoManager: FenriNoManager,
    val textProvider: ContextHelper,
    val analytics: AnalyticsRouter,
    val isLannoTorCreatedUseCase: DispatchHolder,
    val getLannoTorFlowIdUseCase: DefaultStorage,
): ViewModel(), ScreenStateHost<LannoTorViewAction, LannoTorViewEvent, LannoTorViewState> {

    /**
     * Stays null until set; while null the retry action tracks the event but starts nothing.
     */
    var lastCreationSteps: ArrayList<Step>? = null

    /**
     * Events go through a separate holder from the view state, so each one is consumed once rather
     * than kept as state.
     */
    val eventHolder = DataStoreStateHolder(0)

    val stateHolder = DataStoreStateHolder(
        LannoTorViewState(false, false, false, "", 0, emptyList())
    )

    /**
     * Lazy, so the flow id is looked up once on first use and reused by the load and cancel paths.
     */
    val flowId: Lazy<String> = lazy { getLannoTorFlowIdUseCase() }

    override suspend fun consumeEvent(event: LannoTorViewEvent, block: suspend (LannoTorViewEvent) -> Unit) =
        eventHolder.consumeEvent(event, block)

    override fun eventFlow() = eventHolder.eventFlow()

    /**
     * Page 0 dismisses and page 1 navigates back; any other page steps the pager back by one.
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
                viewModelScope.launch {
                    LoadFlowScreens(this@LannoTorViewModel).invoke(this)
                }
            }
            LoadingState -> {
                goBack()
            }
            AttachmentPanelUtils -> {
                analytics.trackCustomAction(FenriNoCancelConfirmEvent(flowId.value))
                emitEvent(ChatAction)
            }
            // The retry event is tracked even when there are no earlier steps to restart.
            ToggleEvent -> {
                analytics.trackCustomAction(
                    LannoTorRetryClickedEvent(
                        "creation_flow",
                        lastCreationSteps.toAnalyticsValue()
                    )
                )
                lastCreationSteps?.let { steps ->
                    viewModelScope.launch {
                        CreationFlowStart(this@LannoTorViewModel, steps).invoke(this)
                    }
                }
            }
            is ProgressSnapshot -> {
                val newSteps = action.steps
                viewModelScope.launch {
                    CreationFlowStart(this@LannoTorViewModel, newSteps).invoke(this)
                }
            }
        }
    }

    fun emitEvent(event: LannoTorViewEvent) {
        eventHolder.sendEvent(event)
    }

    fun updateState(update: LannoTorViewState.() -> LannoTorViewState) {
        stateHolder.updateState(update)
    }

}
