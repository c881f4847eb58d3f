/*
 * Tracks the profile screen view with a flag telling whether the viewed id matches the signed-in
 * user's stream id; a null profile counts as not myself.
 */
package app.externaluser

import analytics.AnalyticsParam
import app.profile.wizard.ProfileScreen
import kotlinx.coroutines.flow.first

suspend fun checkIsMyself(viewModel: ExternalUserProfileViewModel, id: String) {
    val myProfile = viewModel.getUserProfileUseCase.observeProfile().first()
    val isMyself = myProfile?.streamUserId == id
    viewModel.analytics.trackScreen(
        ProfileScreen,
        mapOf(AnalyticsParam.Myself to isMyself)
    )
}
