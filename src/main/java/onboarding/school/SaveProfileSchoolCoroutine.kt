/*
 * Saves the chosen school id to the profile and reports the outcome through the view model.
 * saveSelectedSchool starts it after setting isLoading.
 */
package onboarding.school

import app.profile.wizard.SchoolError
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Failure
import network.errors.Success
import tracking.logEvent

class SaveProfileSchoolCoroutine(
    private val viewModel: ProfileSchoolViewModel,
    private val schoolId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.profileRepository.updateProfile(
            UserProfileUpdateRequest(
                schoolId = schoolId
            )
        )
        // Loading is cleared before branching, so both failure and success end the loading state.
        viewModel.updateState { copy(isLoading = false) }
        when (result) {
            is Failure -> {
                viewModel.analytics.logEvent(SchoolError.schoolError)
            }
            is Success -> {
                // ObserveStateCoroutine turns DismissEvent into the wizard submit.
                viewModel.store.sendEvent(ProfileSchoolEvent.DismissEvent)
            }
        }
    }
}
