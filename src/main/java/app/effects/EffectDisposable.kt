/*
 * Undoes a lifecycle observation as the cleanup result of a Compose DisposableEffect.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ends a lifecycle effect: when the effect leaves the composition, [observer] stops observing
 * [lifecycleOwner]. [kind] names the lifecycle event the effect waits for (2 destroy, 3 resume,
 * 4 stop).
 */
class EffectDisposable(
    val kind: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Compose calls dispose when the effect leaves the composition or its keys change. kind is
        // not read here.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
