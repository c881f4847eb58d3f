/*
 * Builds a screen event handler: retry events call retry, dismiss events call dismiss, and a
 * feedback event shows a snackbar before calling retry.
 */
package app.navigation.retry

import android.content.Context
import co.landero.luzia.R
import notifier.MessageNotifier as SnackbarController

internal fun snackbarEventCollector(
    retry: () -> Unit,
    dismiss: () -> Unit,
    snackbar: SnackbarController,
    context: Context,
): suspend (ScreenEvent) -> Unit = {
    when (it) {
        RetryScreenEvent.INSTANCE -> retry()
        DismissEvent -> dismiss()
        is ShowFeedbackOnSelection -> {
            // The message is formatted from the event's style string, and retry() then runs as it
            // does for a plain retry event.
            snackbar.show(context.getString(R.string.snackbar_feedback, it.style))
            retry()
        }
    }
}
