package app.chat4

/**
 * Continuation for saving chat draft.
 */
private class DraftSaveContinuation(
    private val chatState: ComposerState,
    private val viewModel: ChatDetailViewModel,
    private val draftText: String,
) {
    suspend operator fun invoke() {
        val text = chatState.input
        // An empty input is stored too, so clearing the field clears the previous draft.
        viewModel.draftsRepository.L(draftText, text)
    }
}
