/*
 * Pairs a snackbar host state with a coroutine scope so plain callbacks can show messages, and
 * exposes it to Compose through a composition local.
 */
package notifier

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows short messages to the user in the screen's snackbar host; a message waits until the one
 * before it is dismissed.
 */
class MessageNotifier(
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope,
) {
    /**
     * Returns at once. The launched coroutine suspends in showSnackbar until the snackbar is
     * dismissed, and cancelling scope also cancels the pending message.
     */
    fun show(message: String) {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
}

/** The notifier of the screen host; screens read it to show messages from their event handlers. */
val LocalMessageNotifier = staticCompositionLocalOf<MessageNotifier> {
    // Reading it where no notifier was provided throws IllegalStateException.
    error("No MessageNotifier provided")
}
