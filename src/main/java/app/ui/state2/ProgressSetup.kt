/*
 * Starts a progress run on a SliderState. It first overwrites the step, step limit, animation
 * flag, scale, config item and fraction. It also clears the pending value, snapping and last frame
 * time. Then one of three paths runs: with no item, dragging is turned off; with an infinite
 * scale, it jumps straight to the end; otherwise it runs WaitLoop frame by frame.
 */
package app.ui.state2

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class ProgressSetup(
    private val state: SliderState,
    private val index: Int,
    private val steps: Int,
    private val animate: Boolean,
    private val initialProgress: Float,
    private val item: Any?,
    private val progress: Float,
    private val mode: AnimationMode,
) {
    suspend operator fun invoke() {
        state.setCurrentStep(index)
        state.maxSteps.value = steps
        state.isAnimating.value = animate
        state.scale.value = initialProgress
        state.pendingValue.value = null
        state.stepConfig.value = item
        state.setFraction(progress)
        state.snapToSteps.value = false
        // Reset so no frame time from an earlier run carries into this one.
        state.lastFrameTime.value = Long.MIN_VALUE

        when {
            item == null -> {
                state.isDragging.value = false
            }
            // An infinite scale such as Float.POSITIVE_INFINITY skips frame waiting: the fraction
            // becomes the frame duration and the step jumps to steps.
            initialProgress.isInfinite() -> {
                state.setFraction(state.getFrameDuration())
                state.isDragging.value = false
                state.setCurrentStep(steps)
            }
            else -> {
                state.isDragging.value = true
                try {
                    // Ordinal 0 keeps the caller's cancellation in force; ordinal 1 runs the loop
                    // as NonCancellable so it keeps going after the caller is cancelled.
                    val context = when (mode.ordinal) {
                        0 -> EmptyCoroutineContext
                        1 -> NonCancellable
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Captured outside withContext so WaitLoop still sees the caller's job, not
                    // the NonCancellable one.
                    val job = coroutineContext.job
                    withContext(context) {
                        WaitLoop(mode, job, steps, index, state)(this)
                    }
                    // Throws here if the caller was cancelled while the loop ran uncancellable.
                    coroutineContext.ensureActive()
                } finally {
                    // In finally, so dragging is cleared on normal exit, on an exception and on
                    // cancellation.
                    SliderState.setDragging(state, false)
                }
            }
        }
    }
}
