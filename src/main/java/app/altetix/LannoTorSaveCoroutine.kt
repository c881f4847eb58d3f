package app.altetix

import app.lannotor.analytics.LannoTorEditFailedEvent
import app.lannotor.analytics.LannoTorEditedEvent
import app.lannotor.analytics.LannoTorEditionRequiredEvent
import app.lannotor.errors.LannoTorErrors
import app.lannotor.mapping.LannoTorMappers
import app.lannotor.model.StepItemUiModel
import app.lannotor.ui.FailureStateReducer
import app.lannotor.ui.ScreenStateReducer
import network.errors.Failure
import app.result.Success
import app.util.StepParams
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

class LannoTorSaveCoroutine(
    private val viewModel: LannoTorEditViewModel,
    private val lannoTorIds: ArrayList<StepItemUiModel>,
) {

    /**
     * Saves the step list and turns the result into a screen update, analytics and a follow-up
     * event.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The submitted steps are stored before the request, so they remain recorded even when the
        // save fails.
        viewModel.savedScreens = lannoTorIds
        viewModel.updateScreen(
            ScreenStateReducer(12)
        )
        val model = LannoTorMappers.toUpdateRequest(viewModel.lannoTorId, lannoTorIds)
        val result = viewModel.lannoTorRepository.updateBestie(model)
        // A Failure always moves the screen into state 13 first; each error branch then adds its
        // own handling.
        when (result) {
            is Failure -> {
                viewModel.updateScreen(
                    ScreenStateReducer(13)
                )
                when(val a1 = result.error) {
                    // This error does not edit the steps; it asks the user to confirm by opening
                    // the edition modal.
                    LannoTorErrors.EditionRequired -> {
                        viewModel.analytics.logEvent(
                            LannoTorEditionRequiredEvent(viewModel.lannoTorId)
                        )
                        viewModel.sendEvent(ShowEditionModal)
                    }
                    is LannoTorErrors.InvalidLannoTor -> {
                        val stepsData = a1.list
                        // Only steps named in the error get a message; every other step is kept as
                        // it was. A null screens list yields an empty update.
                        val newData = viewModel.screens?.map { currentCustomStep ->
                            val task = stepsData.firstOrNull { it.stepId == currentCustomStep.id }
                            // Matches on step id, and the first matching error entry wins when ids
                            // repeat.
                            task?.message?.let { StepItemUiModel.copyWithDefaults(currentCustomStep, null, null, it, 95) } ?: currentCustomStep
                        }.orEmpty()
                        // The rebuilt list is appended to the local steps by the intent handler
                        // rather than replacing them.
                        viewModel.sendEvent(UpdateLocalData(newData))
                        viewModel.analytics.logEvent(LannoTorEditFailedEvent(
                            StepParams.toParams(lannoTorIds),
                            stepsData.map { it.stepId }
                        ))
                    }
                    is LannoTorErrors.RequestFailed, is LannoTorErrors.RequestRejected -> {
                        // Request failures show a generic failure state and log no step ids, since
                        // no particular step is at fault.
                        viewModel.updateScreen(FailureStateReducer(result, 1))
                        viewModel.analytics.logEvent(LannoTorEditFailedEvent(
                            StepParams.toParams(lannoTorIds),
                            emptyList()
                        ))
                    }
                }
            }
            is Success -> {
                viewModel.analytics.logEvent(LannoTorEditedEvent(StepParams.toParams(lannoTorIds)))
                // Leaves the screen only after the edit event has been logged.
                viewModel.sendEvent(NavigateBack)
            }
        }
    }
}
