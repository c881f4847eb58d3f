/*
 * Runs when a slider item's expanded state is applied. If the item is expanded, not yet marked
 * visible and animation is on, it first snaps progress to an end under the state's mutex. It then
 * stores the expanded flag in visible. If expanded, it restarts progress from the current display
 * value and step, again under the mutex.
 */
package app.ui.state2

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AnimateProgress(
    private val expanded: Boolean,
    private val animate: Boolean,
    private val state: SliderState,
    private val item: Any?,
    private val index: Int,
    private val smooth: Boolean,
    private val target: Float,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        if (expanded && !visible.value && animate) {
            val current = state.anchorValue.value
            // A pending value is not supported at this point.
            if (state.pendingValue.value != null) throw ClassCastException()
            val speed = state.scale.value
            // Both halves reduce to speed < 0f, so current does not matter here: a scale of -0.5
            // gives 1f, and 0f or any positive scale gives 0f.
            val targetValue = if (speed < 0f && current == null || current != null && speed < 0f) 1f else 0f
            val anchor = state.anchorValue.value
            // The negation is passed to ProgressSnap, so it is true only when the snap target
            // differs from what is shown.
            val unchanged = targetValue == state.displayValue.value
            state.mutex.mutate(MutatePriority.Default) {
                ProgressSnap(state, anchor, targetValue, !unchanged)()
            }
        }
        // Set after the snap, so later calls while still expanded skip the snap branch.
        visible.value = expanded
        if (!expanded) return
        val progress = state.displayValue.value
        val step = state.currentStep
        state.mutex.mutate(MutatePriority.Default) {
            ProgressSetup(state, step, index, smooth, target, item, progress, AnimationMode.Immediately)()
        }
    }
}
