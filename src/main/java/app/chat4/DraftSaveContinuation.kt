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
        // An empty input never overwrites the stored draft, so clearing the field keeps the
        // previous draft.
        if (text.isNotEmpty()) {
            viewModel.draftsRepository.L(draftText, text)
        }
    }
}
