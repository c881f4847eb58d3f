/*
 * Runs the provider's current function each time the lifecycle reaches onResume, which can happen
 * many times per owner.
 */
package app.challenges

import androidx.compose.runtime.State
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ResumeObserver(
    private val provider: State<Function0<Unit>>,
) : DefaultLifecycleObserver {

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        provider.value.invoke()
    }
}
