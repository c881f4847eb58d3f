/*
 * Saves edited steps through the view model's repository and sends the outcome to screen state,
 * analytics and view events. It first records the submitted steps as savedScreens and sets
 * isLoading. Success tracks an edited event and navigates back. Every failure first clears
 * loading, then takes one of three branches. A not-allowed error shows the edition modal. A
 * validation error writes per-component messages back into the local steps. Any other error sets
 * the error flag.
 */
package app.altetix

import app.errors.ActionNotAllowed
import app.errors.InvalidLannoTor
import app.errors.LannoTorModel
import app.flow2.answersAsMap
import app.lannotor.analytics.LannoTorEditionFailedEvent as LannoTorEditFailedEvent
import app.lannotor.analytics.LannoTorEditedEvent
import app.lannotor.analytics.LannoTorEditLimitEvent as LannoTorEditionRequiredEvent
import flow.ui.model.FlowComponentState as StepItemUiModel
import network.errors.Failure
import network.errors.ValidationError
import network.errors.Success as Success
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

class LannoTorSaveCoroutine(
    private val viewModel: LannoTorEditViewModel,
    private val lannoTorIds: ArrayList<StepItemUiModel>,
    private val model: LannoTorModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.savedScreens = lannoTorIds
        viewModel.updateScreen { it.copy(isLoading = true) }
        val result = viewModel.lannoTorRepository.updateBestie(model)
        when (result) {
            is Failure -> {
                viewModel.updateScreen { it.copy(isLoading = false) }
                when(val a1 = result.error) {
                    ActionNotAllowed.NOT_ALLOWED -> {
                        viewModel.analytics.trackFilteredEvent(
                            LannoTorEditionRequiredEvent(viewModel.selectedFlowId)
                        )
                        viewModel.sendEvent(ShowEditionModal)
                    }
                    is InvalidLannoTor -> {
                        // Only ValidationError items are used; other entries in the error list are
                        // ignored.
                        val stepsData = a1.list.filterIsInstance<ValidationError>()
                        // Only components named in the error get a message; every other one is kept
                        // as it was submitted.
                        val newData = lannoTorIds.map { currentCustomStep ->
                            val task = stepsData.firstOrNull { it.id == currentCustomStep.componentId }
                            // Worked example: steps with ids a and b and one validation error for
                            // b with message "Required" give a unchanged and b with errorMessage
                            // "Required". A matching error whose message is null also leaves the
                            // step unchanged.
                            task?.message?.let { currentCustomStep.copy(errorMessage = it) } ?: currentCustomStep
                        }
                        // The rebuilt list replaces the local steps.
                        viewModel.sendEvent(ClearLocalData)
                        // The intent handler appends UpdateLocalData to the list, so this must
                        // follow the clear. Otherwise the old steps would stay ahead of the
                        // rebuilt ones.
                        viewModel.sendEvent(UpdateLocalData(newData))
                        // The failure event carries the submitted answers and the ids of the
                        // failing components. The generic-error branch below sends an empty id
                        // list instead.
                        viewModel.analytics.trackFilteredEvent(LannoTorEditFailedEvent(
                            lannoTorIds.answersAsMap(),
                            stepsData.map { it.id }
                        ))
                    }
                    else -> {
                        viewModel.updateScreen { it.copy(isError = true) }
                        viewModel.analytics.trackFilteredEvent(LannoTorEditFailedEvent(
                            lannoTorIds.answersAsMap(),
                            emptyList()
                        ))
                    }
                }
            }
            is Success -> {
                viewModel.analytics.trackFilteredEvent(LannoTorEditedEvent(lannoTorIds.answersAsMap()))
                viewModel.sendEvent(NavigateBack)
            }
        }
    }
}
