/*
 * Reports changes in a view-model value read from snapshot state, skipping its starting value and
 * any repeat with equal content.
 */
package app.core.pipeline

import androidx.compose.runtime.snapshotFlow
import app.screen.SelectionCallback
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class LoadStateJob(
    private val viewModel: EditorViewModel
) {
    suspend fun run() {
        val sourceFlow = snapshotFlow(SelectionCallback(viewModel, 3))
        // Compares with ContentEquality, so a new value whose content equals the previous one
        // emits nothing.
        val filtered = sourceFlow.distinctUntilChanged(ContentEquality as (Any?, Any?) -> Boolean)
        // Drops the value present at start, so the collector sees only later changes.
        val limited = filtered.drop(1)
        limited.collect(ChatViewModel2(viewModel, 0))
    }
}
