package app.profile.avatar

class FetchAvatarLambda(
    private val viewModel: ProfileAvatarViewModel,
) {
    suspend fun run() {
        // First, try to get existing profile
        val profile = viewModel.profileRepository.getProfile(false) ?: return
        // Update state with the found profile
        viewModel.updateState { it.copy(profile = profile) }
        // Continue with the profile's avatar, if it has one
        viewModel.generateAvatar(profile.avatarURL ?: return)
    }
}
