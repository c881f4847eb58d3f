/*
 * Suspends inside the pointer-input scope while the view model observes pointer gestures in it.
 */
package app.core.pipeline

import androidx.compose.ui.input.pointer.PointerInputScope

class FlowCollectorJob(
    private val viewModel: EditorViewModel,
    private val context: PointerInputScope
) {
    suspend fun run() {
        viewModel.observePointerGestures(context)
    }
}
