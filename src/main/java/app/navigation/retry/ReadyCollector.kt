/*
 * Returns a block that calls onReady for a logged-in user and otherwise sends a dismiss event.
 */
package app.navigation.retry

import kotlinx.coroutines.CoroutineScope

internal fun readyCollector(
    viewModel: ResponseStylesViewModel,
    onReady: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (viewModel.isLoggedIn)
        onReady()
    else
        viewModel.sendEvent(DismissEvent)
}
