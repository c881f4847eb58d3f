/*
 * Drains a ScreenStateHost's event queue from Compose, one event at a time.
 */
package app.challenges

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * Hands the host's pending events to handler one at a time, oldest first, while the screen is
 * shown; each event leaves the host's list once handler has finished with it.
 */
@Composable
fun <E> ObserveEvents(host: ScreenStateHost<E>, handler: suspend (E) -> Unit) {
    // The newest handler is used without restarting the collection.
    val currentHandler by rememberUpdatedState(handler)
    LaunchedEffect(host) {
        // Each emission takes the head of the list, and an empty list waits. Removing a handled
        // event emits the next.
        host.observeState().collect { events ->
            val next = events.firstOrNull() ?: return@collect
            host.handleEvent(next) { currentHandler(it) }
        }
    }
}
