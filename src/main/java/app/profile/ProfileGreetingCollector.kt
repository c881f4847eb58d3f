package app.profile

import user.profile.UserProfile

class ProfileGreetingCollector(
    private val viewModel: ProfileGreetingViewModel
) {
    suspend fun collect(userProfile: UserProfile) {
        // Each call copies the profile's display name (empty when it has none) into the view state.
        viewModel.viewState.updateStateWith { copy(displayName = userProfile.displayName ?: "") }
    }
}
