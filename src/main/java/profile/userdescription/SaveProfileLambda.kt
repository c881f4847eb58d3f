package profile.userdescription

import app.onboarding3.SubmitButtonState
import network.errors.AuthMethod
import network.errors.AvatarFailure
import network.errors.Failure
import app.profile.wizard.ProfileWizardUserDescriptionError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest

class SaveProfileLambda constructor(private val viewModel: UserDescriptionViewModel) {


    /**
     * An empty prompt skips the network call and submits straight away, so this step can be left
     * blank.
     */
    suspend operator fun invoke() {
        val prompt = viewModel.state.flow.value.prompt
        if (prompt.isEmpty()) {
            viewModel.effects.send(UiEvent.Submit)
        } else {
            // The button shows loading only while updateProfile runs. The also block re-enables it
            // as soon as a response arrives, whatever its outcome.
            viewModel.state.updateStateWith { copy(buttonState = SubmitButtonState.isLoading()) }
            val request = UserProfileUpdateRequest(
                selfDescription = viewModel.state.flow.value.prompt
            )
            val response = viewModel.profileRepository.updateProfile(request).also {
                viewModel.state.updateStateWith { copy(buttonState = SubmitButtonState.isEnabled()) }
            }
            when (response) {
                is Failure -> {
                    viewModel.analytics.track(ProfileWizardUserDescriptionError)

                    // FileTooBig keeps the user on this screen with an error button. Every other
                    // failure is tracked and still lets the wizard continue.
                    when (response.error) {
                        AuthMethod.FileTooBig -> viewModel.state.updateStateWith {
                            copy(buttonState = SubmitButtonState.showErrorFileTooBig())
                        }

                        else -> viewModel.effects.send(UiEvent.Submit)
                    }
                }

                is AvatarFailure -> viewModel.effects.send(UiEvent.Submit)
            }
        }
    }
}
