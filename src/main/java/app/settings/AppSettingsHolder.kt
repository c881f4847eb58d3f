/*
 * Queues screen events in a bounded state flow, which the screen reads and then clears.
 */
package app.settings

import app.session.ui.AddComponentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The one-off events a view model sends to its screen: [send] queues one, [flow] gives the queued ones
 * in order, [clear] drops them once the screen has handled them. At most [capacity] events are kept,
 * the oldest go first.
 */
class AppSettingsHolder(private val capacity: Int) {
    private val events = MutableStateFlow<List<AddComponentEvent>>(emptyList())

    val flow: StateFlow<List<AddComponentEvent>> = events

    fun send(event: AddComponentEvent) {
        // update retries on contention, and takeLast keeps the newest events: with capacity 2, [A,
        // B] plus C gives [B, C]. Capacity 0 keeps nothing, and a negative capacity makes takeLast
        // throw.
        events.update { (it + event).takeLast(capacity) }
    }

    fun clear() {
        events.value = emptyList()
    }
}
