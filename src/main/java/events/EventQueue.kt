/*
 * Wraps a channel that buffers up to capacity events for one reader.
 */
package events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-off events of a view model for its screen, each taken once, in order. */
class EventQueue(capacity: Int) {
    private val channel = Channel<Any>(capacity)

    val events: Flow<Any> = channel.receiveAsFlow()

    fun post(event: Any) {
        // post never suspends; when the buffer is full, the event is dropped.
        channel.trySend(event)
    }

    suspend fun send(event: Any) = channel.send(event)
}
