package app.chat.sending

/**
 * Collects the pending chat actions of the view model.
 */
class ActionDispatchCoroutine(
    private val viewModel: ChatViewModel2,
    private val onLoading: ()->Unit,
    private val onProgress: suspend ()->Unit,
) {

    /**
     * Suspends for as long as the action flow stays active; each emitted batch is handled in mode
     * 0.
     */
    suspend fun run() {
        viewModel.actionQueue.actions
            .collect(ActionCollector(viewModel, onLoading, onProgress, 0))
    }

}
