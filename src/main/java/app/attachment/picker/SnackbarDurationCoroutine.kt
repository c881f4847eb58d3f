/*
 * Shows a short snackbar only while flag is set, and clears flag after showSnackbar returns, so a
 * cancelled call leaves it set.
 */
package app.attachment.picker

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun snackbarDuration(
    host: SnackbarHostState,
    message: String,
    actionLabel: String,
    flag: MutableState<Boolean>,
) {
    if (flag.value) {
        host.showSnackbar(message, actionLabel, duration = SnackbarDuration.Short)
        flag.value = false
    }
}
