/*
 * Builds a sheet event handler that hides the sheet by setting hideSheet to true on dismiss, and
 * calls retry for retry and feedback events.
 */
package app.navigation.retry

import androidx.compose.runtime.MutableState

internal fun sheetEventCollector(
    retry: () -> Unit,
    hideSheet: MutableState<Boolean>,
): suspend (ScreenEvent) -> Unit = {
    when (it) {
        RetryScreenEvent.INSTANCE -> retry()
        DismissEvent -> {
            hideSheet.value = true
        }
        is ShowFeedbackOnSelection -> retry()
    }
}
