/*
 * Runs the provider's current function once the lifecycle reaches onDestroy, reading the State at
 * that moment.
 */
package app.challenges

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class DestroyObserver(
    private val provider: State<Function0<Unit>>,
) : DefaultLifecycleObserver {

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        provider.value.invoke()
    }
}
