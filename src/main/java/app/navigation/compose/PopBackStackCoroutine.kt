/*
 * Drives a back gesture on a Compose navigator. When more than one entry is stacked, it resets
 * progress to 0 and prepares the top two entries for a transition. It then collects the gesture
 * flow. On normal completion it clears isSaving and pops the top entry. On cancellation it only
 * clears the flag.
 */
package app.navigation.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.flow.FlowStateCollector
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow

class PopBackStackCoroutine(
    private val stack: ComposeNavigator,
    private val backStack: MutableState<List<NavBackStackEntry>>,
    private val pendingStack: MutableFloatState,
    private val isSaving: MutableState<Boolean>,
) {
    suspend operator fun invoke(flow: Flow<Any?>) {
        val poppingEntry: NavBackStackEntry? =
            if (backStack.value.size > 1) {
                pendingStack.floatValue = 0f

                // The size check above guarantees a last entry exists. Index size - 2 is the entry
                // that the pop will reveal.
                backStack.value.lastOrNull()!!.also {
                    stack.prepareForTransition(it)
                    stack.prepareForTransition(backStack.value[backStack.value.size - 2])
                }
            } else {
                null
            }

        try {
            flow.collect(FlowStateCollector(backStack, isSaving, pendingStack, 4))

            // The gesture completed without cancellation, so the entry is popped
            if (backStack.value.size > 1) {
                isSaving.value = false
                stack.popBackStack(poppingEntry!!, false)
            }
        } catch (e: CancellationException) {
            // Cancellation is caught here and not rethrown, so the stack is left unpopped.
            if (backStack.value.size > 1) {
                isSaving.value = false
            }
        }
    }
}
