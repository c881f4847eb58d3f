/*
 * Saves the typed description to the profile and then asks the screen to move on. It reads the
 * current state from the view model, sets the button's loading flag around the repository call and
 * picks the outcome from the result.
 */
package profile.userdescription

import tracking.logEvent
import network.errors.AuthMethod
import network.errors.Success
import network.errors.Failure
import app.profile.wizard.ProfileWizardUserDescriptionError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest

class SaveProfileLambda constructor(private val viewModel: UserDescriptionViewModel) {


    suspend operator fun invoke() {
        val prompt = viewModel.state.stateFlow.value.prompt
        // An empty description skips the network call and submits straight away.
        if (prompt.isEmpty()) {
            viewModel.effects.sendEvent(UiEvent.Submit)
        } else {
            viewModel.state.updateStateWith { copy(buttonState = buttonState.copy(isLoading = true)) }
            val request = UserProfileUpdateRequest(
                selfDescription = viewModel.state.stateFlow.value.prompt
            )
            // The also block clears loading before branching, so both Success and Failure leave
            // the button idle.
            val response = viewModel.profileRepository.updateProfile(request).also {
                viewModel.state.updateStateWith { copy(buttonState = buttonState.copy(isLoading = false)) }
            }
            when (response) {
                is Failure -> {
                    viewModel.analytics.logEvent(ProfileWizardUserDescriptionError.INSTANCE)

                    when (response.error) {
                        // FileTooBig keeps the user on this step with the button disabled until
                        // the next text edit re-enables it.
                        AuthMethod.FileTooBig -> viewModel.state.updateStateWith {
                            copy(buttonState = buttonState.copy(isEnabled = false))
                        }

                        else -> viewModel.effects.sendEvent(UiEvent.Submit)
                    }
                }

                is Success -> viewModel.effects.sendEvent(UiEvent.Submit)
            }
        }
    }
}
