/*
 * Runs one search query as a coroutine body. It hands the query text and the web-search flag to
 * the chat documents manager's retryWithBackoff, along with two continuations built from the same
 * text, and then updates the overlay state.
 */
package app.feature

import app.chat2.ChatDocumentsManager
import app.chat2.SendFeedbackContinuation
import app.chat2.UploadPendingQueuesContinuation
import kotlinx.coroutines.CoroutineScope

class SearchContinuation(
    private val viewModel: OverlayViewModel,
    private val query: CharSequence,
    private val useWebSearch: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messagesHandler: ChatDocumentsManager = viewModel.messagesHandler
        val queryText: String = query.toString()
        messagesHandler.retryWithBackoff(
            useWebSearch,
            SendFeedbackContinuation(
                messagesHandler,
                queryText
            ),
            UploadPendingQueuesContinuation(
                messagesHandler,
                queryText,
                useWebSearch
            )
        )
        // Reached only after retryWithBackoff returns normally; an exception skips this state
        // update.
        viewModel.stateStore
            .updateStateWith(DispatchingLambda(4))
    }
}
