/*
 * Builds the body of a DisposableEffect that, depending on i, adds a DestroyObserver, a
 * StopObserver or a ResumeObserver to the owner's lifecycle and returns an EffectDisposable for
 * that owner and observer. Each observer reads the provider State only when its event fires, so
 * the callback can change after registration.
 */
package app.challenges

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.effects.EffectDisposable

internal class LifecycleEffectFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val provider: State<Function0<Unit>>,
    private val i: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Any i other than 0 or 1, including negative values, takes the resume branch.
        when (i) {
            0 -> {
                val observer = DestroyObserver(provider)
                lifecycleOwner.lifecycle.addObserver(observer)
                return EffectDisposable(
                    2,
                    lifecycleOwner,
                    observer
                )
            }

            1 -> {
                val observer = StopObserver(provider)
                lifecycleOwner.lifecycle.addObserver(observer)
                return EffectDisposable(
                    4,
                    lifecycleOwner,
                    observer
                )
            }

            else -> {
                val observer = ResumeObserver(provider)
                lifecycleOwner.lifecycle.addObserver(observer)
                return EffectDisposable(
                    3,
                    lifecycleOwner,
                    observer
                )
            }
        }
    }
}
