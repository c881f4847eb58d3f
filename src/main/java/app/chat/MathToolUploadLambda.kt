/*
 * Collects the view model's eventBuffer events into an ActionCollector built from the view model,
 * both callbacks and 2, and suspends until the flow ends or the caller is cancelled.
 */
package app.chat

import app.chat.sending.ActionCollector
import kotlinx.coroutines.CoroutineScope

class MathToolUploadLambda(
    private val viewModel: MathToolDetailViewModel,
    private val callback: () -> Unit,
    private val consumer: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        viewModel.eventBuffer.events.collect(
            ActionCollector(viewModel, callback, consumer, 2)
        )
    }
}
