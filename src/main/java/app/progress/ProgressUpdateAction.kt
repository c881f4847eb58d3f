/*
 * Applies a visibility and progress change to ContentLayout, launching AnimateProgressJob on the
 * layout's scope for each change that needs animating.
 */
package app.progress

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class ProgressUpdateAction(
    private val viewModel: ContentLayout,
    private val targetVisible: Boolean,
    private val startProgress: Ref.FloatRef,
    private val endProgress: Ref.FloatRef,
) : Function0<Unit> {
    override fun invoke() {
        // On a visibility flip, alpha resets to 0 and progress animates toward the current
        // progress when showing, or 0 when hiding; showing with progress 0.4 animates to 0.4.
        if (viewModel.isVisible() != targetVisible) {
            viewModel.visibleState.value = targetVisible
            viewModel.alpha.value = 0f
            val startVal = if (targetVisible) viewModel.progress.value else 0f
            viewModel.scope.launch {
                AnimateProgressJob(viewModel, startVal).run()
            }
        }

        viewModel.displayedProgress.value = startProgress.element

        if (viewModel.progress.value != endProgress.element) {
            viewModel.progress.value = endProgress.element
            // A new end value is stored even while hidden, but animated only when visible.
            if (viewModel.isVisible()) {
                viewModel.scope.launch {
                    AnimateProgressJob(viewModel, endProgress.element).run()
                }
            }
        }
    }
}
