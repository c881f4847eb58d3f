/*
 * Waits one frame at a time until updateFling, reached through PositionLambda, returns false. The
 * index is picked again on every pass.
 */
package app.ui.state2

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class WaitLoop(
    private val mode: AnimationMode,
    private val condition: Job,
    private val firstIndex: Int,
    private val lastIndex: Int,
    private val state: SliderState,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        do {
            val i = when (mode) {
                // Immediately mode uses firstIndex while the job is active and lastIndex after it
                // ends.
                AnimationMode.Immediately -> if (condition.isActive) firstIndex else lastIndex
                else -> firstIndex
            }
        } while (
            if (i == Int.MAX_VALUE) withInfiniteAnimationFrameNanos(PositionLambda(state, i, 0))
            else withFrameNanos(PositionLambda(state, i, 1))
        )
    }
}
