/*
 * Suspends inside the pointer-input scope while the view model observes selection-handle gestures,
 * passing the enabled flag through.
 */
package app.core.pipeline

import androidx.compose.ui.input.pointer.PointerInputScope

class RefreshStateJob(
    private val viewModel: EditorViewModel,
    private val context: PointerInputScope,
    private val enabled: Boolean
) {
    suspend fun run() {
        viewModel.observeHandleGestures(context, enabled)
    }
}
