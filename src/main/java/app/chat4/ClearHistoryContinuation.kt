/*
 * Clears the stored messages of the personality whose id is current when invoked.
 */
package app.chat4

/**
 * Continuation for clearing chat history.
 */
private class ClearHistoryContinuation(
    private val viewModel: ChatDetailViewModel,
) {
    suspend operator fun invoke() {
        val personalityId = viewModel.personalityIdState.value
        viewModel.featureFlagManager.messages.clear(personalityId)
    }
}
