package app.onboarding2

import app.chat.ui.StateUpdater2
import analytics.AnalyticsParam
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Success
import util.ComposerMemo

suspend fun BirthdayViewModel.saveBirthdayRoutine() {
    // Turns loading on before the network call and off after it, whether or not the call succeeds.
    updateState(
        StateUpdater2(true,3)
    )

    // Sends whatever formattedBirthday holds, which is empty if no valid date was ever picked.
    val updateRequest = UserProfileUpdateRequest(birthdate = this.formattedBirthday)
    val updateResult = profileRepository.updateProfile(updateRequest)
    updateState(
        StateUpdater2(false,3)
    )
    // On failure no event is sent, so the screen stays put with loading off.
    if (updateResult is Success) {
        analytics.setUserProperties(
            ComposerMemo.singletonMap(AnalyticsParam.DayOfBirth, formattedBirthday))
        actions.sendEvent(LoadingState.Submit)
    }
}
