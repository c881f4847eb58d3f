package app.broadcast

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChannelBroadcaster<T> : Flow<T>, FlowCollector<T> {
    private val mutex = Mutex()
    private val subscribers = HashSet<FlowCollector<T>>()

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            mutex.withLock { subscribers.add(collector) }
            // Suspends until the collector is cancelled, so collect never returns normally; the
            // finally block then unregisters it.
            awaitCancellation()
        } finally {
            mutex.withLock { subscribers.remove(collector) }
        }
    }

    override suspend fun emit(value: T) {
        // Delivery runs under the lock, so the set cannot change mid-iteration and subscribers
        // receive each value one after another.
        mutex.withLock {
            subscribers.forEach { subscriber ->
                try {
                    subscriber.emit(value)
                } catch (e: Throwable) {
                    // Ignore a failing subscriber and go on with the rest.
                }
            }
        }
    }
}
