/*
 * Runs the provider's current function on every onStop, reading the State when the event fires.
 */
package app.challenges

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class StopObserver(
    private val provider: State<Function0<Unit>>,
) : DefaultLifecycleObserver {

    override fun onStop(lifecycleOwner: LifecycleOwner) {
        provider.value.invoke()
    }
}
