/*
 * A suspending effect body that drives a short snackbar from the given message and action label,
 * using a shared Compose flag.
 */
package app.attachment.picker

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the snackbar once while [isVisible] is set, then clears the flag.
 */
internal class PollErrorToastCollector(
    private val snackbarState: SnackbarHostState,
    private val message: String,
    private val actionLabel: String,
    private val isVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(var1: CoroutineScope) {
        if (isVisible.value) {
            snackbarState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short,
            )
            // This runs only after showSnackbar returns, which happens on dismissal or when the
            // action is taken. If the coroutine is cancelled first, the flag stays set.
            isVisible.value = false
        }
    }
}
