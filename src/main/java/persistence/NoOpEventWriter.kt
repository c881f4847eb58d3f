package persistence

import storage.Event
import storage.EventType
import storage.EventWriter

/**
 * [EventWriter] used when no way to write data is available.
 */
internal class NoOpEventWriter : EventWriter {

    /** @inheritdoc */
    override fun writeEvent(event: Event, eventType: EventType): Boolean {
        // Reports success even though the event is discarded.
        return true
    }
}
