/*
 * Fetches the flow definition, has the flow manager build the screens, and creates a blank summary
 * entry for each interactive component. The result reaches the ViewModel in two ways: the
 * component entries are emitted as a PushLocalState event, and the screens replace screensData in
 * the view state. The isLoadingFinalStep flag brackets the whole load.
 */
package app.sylebex

import app.fenrino.FenriNoModel
import app.fenrino.FlowStepType
import app.fenrino.FlowSummaryExtraData
import app.flow2.Step as StepScreen
import co.landero.luzia.R
import flow.ui.model.AvatarUiModel as CarouselUiModel
import flow.ui.model.CompositeHeader
import flow.ui.model.SingleCommentUiModel as ExtendedChipUiModel
import flow.ui.model.FeatureIntro
import flow.ui.model.FlowComponentState
import flow.ui.model.HeaderUiModel
import flow.ui.model.ImageUiModel
import flow.ui.model.InputUiModel
import flow.ui.model.MultiChipUiModel
import flow.ui.model.SingleChipUiModel
import kotlinx.coroutines.CoroutineScope
import network.errors.Success
import network.errors.Failure

internal class LoadFlowScreens(
    private val viewModel: LannoTorViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState { copy(isLoadingFinalStep = true) }
        val flowId = viewModel.flowId.value
        val result = viewModel.dynamicFlowsRepository.fetchFlow(flowId)
        // A failed fetch emits DismissRequestType and leaves screensData as it was.
        when (result) {
            is Failure -> viewModel.emitEvent(DismissRequestType)

            is Success -> {
                val extraData = FlowSummaryExtraData(
                    isEdition = false,
                    title = viewModel.textProvider.getFormattedString(R.string.dynamic_flow_end_summary_title_suffix, *emptyArray<Any>()),
                    subtitle = viewModel.textProvider.getFormattedString(R.string.dynamic_flow_end_summary_selector_text),
                    buttonText = "",
                )
                // Passing onViewAction wires the built screens' buttons back to the ViewModel. The
                // fetched data must be a FenriNoModel, or the cast throws.
                val bottomData = viewModel.fenriNoManager.createSteps(
                    flowId,
                    result.data as FenriNoModel,
                    extraData,
                    viewModel::onViewAction
                )
                val flowData = ArrayList<FlowComponentState>()
                // Reads the manager's steps after createSteps has run and keeps only Step screens,
                // so other step kinds add no summary entries.
                val flowScreens = viewModel.fenriNoManager.steps.filterIsInstance<StepScreen>()
                for (step in flowScreens) {
                    for (component in step.content.components) {
                        when (component) {
                            // Static components get no summary entry
                            is CompositeHeader, is FeatureIntro, is HeaderUiModel, is ImageUiModel -> Unit

                            is CarouselUiModel, is InputUiModel, is SingleChipUiModel, is MultiChipUiModel, is ExtendedChipUiModel -> {
                                // Every component of one step shares that step's id as its stepId.
                                val key = step.content.id
                                // Maps the component class to a summary type. SingleChipUiModel
                                // and MultiChipUiModel both map to SELECTOR_BUTTONS.
                                val type = when (component) {
                                    is CompositeHeader -> FlowStepType.COMPOSITE_HEADER
                                    is FeatureIntro -> FlowStepType.FLOW_INTRO
                                    is HeaderUiModel -> FlowStepType.HEADER
                                    is ImageUiModel -> FlowStepType.IMAGE
                                    is CarouselUiModel -> FlowStepType.CAROUSEL
                                    is InputUiModel -> FlowStepType.TEXT_INPUT
                                    is SingleChipUiModel -> FlowStepType.SELECTOR_BUTTONS
                                    is MultiChipUiModel -> FlowStepType.SELECTOR_BUTTONS
                                    is ExtendedChipUiModel -> FlowStepType.EXTENDED_SELECTOR_BUTTONS
                                    else -> FlowStepType.OTHER
                                }
                                // Entries start with an empty value and valueId and no error. An
                                // InputUiModel on step "s0" gets needsValidation false, while the
                                // same component on step "s1" gets true.
                                flowData.add(
                                    FlowComponentState(
                                        stepId = key,
                                        componentId = component.id,
                                        componentType = type,
                                        value = "",
                                        valueId = "",
                                        errorMessage = null,
                                        needsValidation = key != "s0"
                                    )
                                )
                            }
                        }
                    }
                }
                // Emitted before the screens are stored in state.
                viewModel.emitEvent(PushLocalState(flowData))
                viewModel.updateState {
                    copy(
                        screensData = bottomData
                    )
                }
            }
        }
        // Runs after both branches, so the loading flag is cleared on success and on failure.
        viewModel.updateState { copy(isLoadingFinalStep = false) }
    }
}
