/*
 * Saves the selected intent to the profile. It marks the submit button as loading, sends an update
 * request built from the current selectedIntentId, and clears loading on either result. A failure
 * logs the wizard error event, and a success stores the intent as an analytics user property. Both
 * outcomes send MessageListDefaults.
 */
package app.wizard2

import analytics.AnalyticsParam
import app.profile.wizard.ProfileWizardIntentsError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Success
import network.errors.Failure

class SaveProfileCoroutine(private val viewModel: ProfileIntentsViewModel) {

    suspend fun run() {
        viewModel.updateState { it.copy(buttonState = it.buttonState.copy(isLoading = true)) }

        // Reads the state once at this point; a null selection goes into the request unchanged.
        val updatedProfile = UserProfileUpdateRequest(
            onboardingIntentId = viewModel.state.stateFlow.value.selectedIntentId,
        )

        when (val response = viewModel.profileRepository.updateProfile(updatedProfile)) {
            is Failure -> {
                viewModel.updateState { it.copy(buttonState = it.buttonState.copy(isLoading = false)) }
                viewModel.analytics.trackFilteredEvent(ProfileWizardIntentsError.INSTANCE)
                viewModel.events.sendEvent(MessageListDefaults)
            }

            is Success -> {
                viewModel.updateState { it.copy(buttonState = it.buttonState.copy(isLoading = false)) }
                // The selection is read again here, and a null selection is recorded as "empty".
                viewModel.analytics.setUserProperties(
                    mapOf(
                        AnalyticsParam.UserIntent to
                            (viewModel.state.stateFlow.value.selectedIntentId ?: "empty"),
                    )
                )
                viewModel.events.sendEvent(MessageListDefaults)
            }
        }
    }

}
