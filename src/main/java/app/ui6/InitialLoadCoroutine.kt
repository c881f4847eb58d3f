/*
 * Creates a group with a default name built from the profile's first name, opens it, and shows
 * loading while this runs.
 */
package app.ui6

// region : Launch Handlers
internal class InitialLoadCoroutine(private val viewModel:NewChatViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState { copy(isLoading = true) }
        // A missing profile or first name falls back to an empty string.
        val profile = viewModel.profileRepository.getProfile(false)?.firstName ?: ""
        val prompt = viewModel.provider.getString(R.string.default_astro_mate_name, profile)
        val mateId = viewModel.createGroupUseCase(prompt,  emptyList(), null, emptyList()).getOrNull()
        mateId?.let { viewModel.sendEvent(NewChatNavEvent.OpenChannel(mateId)) }
        viewModel.updateState { copy(isLoading = false) }
    }
}
// endregion
