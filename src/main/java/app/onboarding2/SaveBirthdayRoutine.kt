/*
 * Saves the chosen birthday to the profile and shows a loading button while the request runs. On
 * success it records the date as an analytics user property and emits Submit.
 */
package app.onboarding2

import analytics.AnalyticsParam
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Success

suspend fun BirthdayViewModel.saveBirthdayRoutine() {
    updateState(
        { it.copy(buttonState = it.buttonState.copy(isLoading = true)) }
    )

    val updateRequest = UserProfileUpdateRequest(birthdate = this.formattedBirthday)
    val updateResult = profileRepository.updateProfile(updateRequest)
    updateState(
        { it.copy(buttonState = it.buttonState.copy(isLoading = false)) }
    )
    // A non-Success result sends no event and only clears the loading flag.
    if (updateResult is Success) {
        analytics.setUserProperties(
            mapOf(AnalyticsParam.DayOfBirth to formattedBirthday))
        actions.sendEvent(LoadingState.Submit)
    }
}
