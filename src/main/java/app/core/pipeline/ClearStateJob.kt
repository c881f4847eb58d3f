/*
 * Collects a snapshot flow of a view-model callback into a view-model collector, suspending until
 * the coroutine is cancelled.
 */
package app.core.pipeline

import androidx.compose.runtime.snapshotFlow
import app.screen.SelectionCallback

class ClearStateJob(
    private val viewModel: EditorViewModel
) {
    suspend fun run() {
        snapshotFlow(SelectionCallback(viewModel, 4))
            .collect(ChatViewModel2(viewModel, 1))
    }
}
