/*
 * Runs selection-handle tracking once for each pointer gesture, restarting after each release
 * until the scope is cancelled.
 */
package app.core.pipeline

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import app.screen.SelectionCallback

class RunSelectionJob(
    private val viewModel: EditorViewModel,
    private val context: PointerInputScope,
    private val enabled: Boolean
) {
    suspend fun run() {
        // Packs the view model as state and enabled as the flag; SelectionUpdateJob reads these
        // back as the view model and the start-or-end choice.
        val handleState = BatteryState(viewModel, enabled)
        val onRelease = SelectionCallback(viewModel, 5)
        val selectionUpdate = SelectionUpdateJob(handleState, onRelease)
        context.awaitEachGesture { selectionUpdate.run(this) }
    }
}
