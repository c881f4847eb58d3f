package app.profile

import app.language.ProfileStateReducer
import user.profile.UserProfile

class ProfileGreetingCollector(
    private val viewModel: ProfileGreetingViewModel
) {
    suspend fun collect(userProfile: UserProfile) {
        // Each call applies one reducer built from the given profile to the shared view state.
        viewModel.viewState.updateStateWith(ProfileStateReducer(userProfile))
    }
}
