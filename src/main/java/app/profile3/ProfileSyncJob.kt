/*
 * Decides whether the profile popup should be shown and records that it was. The job stores the
 * source, checks the popup store's gate, and reads the first profile emitted. It then applies one
 * of two UI states, for unregistered users or for registered users with incomplete profiles, logs
 * a display event, and stamps the last-shown time.
 */
package app.profile3

import analytics.AnalyticsParam
import app.chat2.ProfilePopupStore
import kotlinx.coroutines.flow.first
import reducers.StateReducer
import user.profile.UserRole

class ProfileSyncJob(
    private val viewModel: ProfileViewModel,
    private val source: String,
) {
    suspend fun run() {
        // The source is saved before the gate check, so later continue clicks report it even when
        // no popup appears.
        viewModel.source = source

        // This cast throws if the repository is not a ProfilePopupStore.
        val shouldShow = (viewModel.popupRepository as ProfilePopupStore).shouldShow()
        if (!shouldShow) return

        val profile =  viewModel.profileUseCase.h().first()
        val userType = profile?.userType
        val isStudent = profile?.isStudent
        val schoolName = profile?.schoolName
        // A null profile has a null userType, so it counts as unregistered and takes the first
        // branch.
        val isRegistered = userType == UserRole.FULL_USER
        // A known profile needs filling when the student flag is unset, or a student has no school
        val needsProfileFill = profile != null &&
            (isStudent == null || (isStudent && schoolName.isNullOrEmpty()))
        var updateDataStore = false
        if (!isRegistered) {
            viewModel.updateUiState(StateReducer(29) as CompletionRequestData.() -> CompletionRequestData)
            updateDataStore = true
            viewModel.analytics.trackDisplay(
                DisplayEvent.RegisterProfilePopup,
                mapOf(
                    AnalyticsParam.Registered to false,
                    AnalyticsParam.Source to source,
                ),
            )
        } else if (needsProfileFill) {
            viewModel.updateUiState(CallbackSwitch(0) as CompletionRequestData.() -> CompletionRequestData)
            updateDataStore = true
            viewModel.analytics.trackDisplay(
                DisplayEvent.RegisterProfilePopup,
                mapOf(
                    AnalyticsParam.Registered to true,
                    AnalyticsParam.Source to source,
                ),
            )
        }
        // The timestamp is written only when a popup state was applied, so a registered user with
        // a complete profile leaves the last-shown time unchanged.
        if (updateDataStore){
            val popupStore = viewModel.popupRepository as ProfilePopupStore
            popupStore.dataStore.put(ProfilePopupStore.LAST_SHOWN_KEY, System.currentTimeMillis())
        }
    }
}
