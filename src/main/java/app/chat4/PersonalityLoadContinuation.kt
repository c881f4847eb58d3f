package app.chat4

import kotlinx.coroutines.flow.first

/**
 * Continuation for loading the selected personality from the repository.
 */
private class PersonalityLoadContinuation(
    private val viewModel: ChatDetailViewModel,
    private val personalityId: String,
) {
    suspend operator fun invoke() {
        // Only the first emission is taken, so later changes to the personality are not followed;
        // if it is null, nothing is changed.
        viewModel.personalityRepository.observePersonality(personalityId).first()?.let { result ->
            viewModel.onPersonalityChanged(result.personality)
        }
    }
}
