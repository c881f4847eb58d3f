/*
 * A suspend function object that, when run in a coroutine, animates the held Animatable to 0f. The
 * scope it receives is not used.
 */
package app.ui.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class ResetAlphaCoroutine(
    val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(0f)
    }
}
