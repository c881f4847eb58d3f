package app.ads.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes

// ── Pulse ─────────────────────────────────────────────────────────────────────
/** Blinks [animatable] forever: high for the first half of each cycle, low for the second. */
internal class PulseAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
) {
    suspend fun pulse() {
        // Snapping first makes every run start high, whatever value the animatable held before.
        animatable.snapTo(PULSE_MID)
        // With an infinite spec this never returns normally and suspends until cancelled.
        animatable.animateTo(
            targetValue = PULSE_LOW,
            animationSpec = infiniteRepeatable(
                keyframes {
                    durationMillis = PULSE_DURATION_MS
                    PULSE_MID at 0
                    // The 1 ms gaps turn each change into a near-step. The value holds 1f until
                    // 499 ms, drops to 0f by 500 ms, holds until 999 ms, then returns to 1f when
                    // the cycle restarts.
                    PULSE_MID at (PULSE_HALF_DURATION_MS - 1)
                    PULSE_LOW at PULSE_HALF_DURATION_MS
                    PULSE_LOW at (PULSE_DURATION_MS - 1)
                },
            ),
        )
    }

    private companion object {
        /** Value held during the first half of the cycle. */
        private const val PULSE_MID = 1f
        /** Value held during the second half of the cycle. */
        private const val PULSE_LOW = 0f
        /** Duration of one full pulse cycle in milliseconds. */
        private const val PULSE_DURATION_MS = 1_000
        /** Half of the pulse cycle in milliseconds. */
        private const val PULSE_HALF_DURATION_MS = 500
    }
}
