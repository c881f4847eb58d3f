/*
 * Drives the cursor alpha through an endless blink.
 */
package app.datefield

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.CoroutineScope

class CursorBlinkAnimation(private val animateAlpha: Animatable<Float, AnimationVector1D>) {

    suspend fun run(scope: CoroutineScope) {
        // Snapping to 1 first makes the cursor fully visible at once, whatever alpha an earlier
        // run left behind.
        animateAlpha.snapTo(1f)
        // Visible for the first half of every second, hidden for the second half.
        val half = infiniteRepeatable(
            keyframes {
                durationMillis = 1000
                1f at 0
                1f at 499
                0f at 500
                0f at 999
            }
        )
        // The infinite spec never settles on 0, so this call suspends until the calling coroutine
        // is cancelled.
        animateAlpha.animateTo(0f, half)
    }
}
