/*
 * Runs the provider's current function on every onStart, reading the State then so updated
 * callbacks take effect.
 */
package app.challenges

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class StartObserver(
    private val provider: State<Function0<Unit>>,
) : DefaultLifecycleObserver {

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        provider.value.invoke()
    }
}
