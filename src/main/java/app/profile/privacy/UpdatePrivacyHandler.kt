/*
 * Saves the privacy option currently held in the view model's state through the profile
 * repository, then clears the submit button's loading flag whether or not the save failed.
 */
package app.profile.privacy

import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Failure
import user.profile.ProfileVisibility

class UpdatePrivacyHandler(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        val currentSelection = viewModel.stateStore.stateFlow.value.privacyType

        val visibility = when (currentSelection) {
            PrivacyOption.PUBLIC -> ProfileVisibility.PUBLIC
            PrivacyOption.PRIVATE -> ProfileVisibility.PRIVATE
            // With nothing selected, the request is sent with a null privacy.
            null -> null
            else -> ProfileVisibility.PUBLIC
        }

        val privacyUpdate = UserProfileUpdateRequest(privacy = visibility)

        // A saved update ends the step (ProfileEventCollector submits the wizard on SAVED).
        if (viewModel.profileRepository.updateProfile(privacyUpdate) !is Failure) {
            viewModel.uiStore.sendEvent(ProfileEvent.SAVED)
        }

        viewModel.stateStore.updateStateWith { copy(buttonState = buttonState.copy(isLoading = false)) }
    }
}
