package app.progress

import androidx.compose.foundation.MutatePriority

/**
 * Runs one animation of the view model's progress toward targetProgress, serialized through its
 * mutator mutex.
 */
internal class AnimateProgressJob(
    private val viewModel: ContentLayout,
    private val targetProgress: Float,
) {
    suspend fun run() {
        // The animation runs under the state's mutex so a newer animation cancels the running one.
        viewModel.mutatorMutex.mutate(MutatePriority.Default, AttachmentMediaUtils(viewModel, targetProgress))
    }
}
