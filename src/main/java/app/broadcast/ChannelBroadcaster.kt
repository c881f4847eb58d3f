package app.broadcast

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChannelBroadcaster<T> : Flow<T>, FlowCollector<T> {
    private val mutex = Mutex()
    private val subscribers = HashSet<FlowCollector<T>>()
    private val stops = HashMap<FlowCollector<T>, CompletableDeferred<Unit>>()

    override suspend fun collect(collector: FlowCollector<T>) {
        val stop = CompletableDeferred<Unit>()
        try {
            mutex.withLock {
                subscribers.add(collector)
                stops[collector] = stop
            }
            // Suspends until the collector is cancelled or stops collecting, so collect never
            // returns normally; the finally block then unregisters it.
            stop.await()
        } finally {
            withContext(NonCancellable) {
                mutex.withLock {
                    subscribers.remove(collector)
                    stops.remove(collector)
                }
            }
        }
    }

    override suspend fun emit(value: T) {
        // Delivery runs under the lock, so the set cannot change mid-iteration and subscribers
        // receive each value one after another.
        mutex.withLock {
            subscribers.forEach { subscriber ->
                try {
                    subscriber.emit(value)
                } catch (e: CancellationException) {
                    currentCoroutineContext().ensureActive()
                    // The subscriber stopped collecting; end its collect with the same exception.
                    stops[subscriber]?.completeExceptionally(e)
                } catch (e: Throwable) {
                    // Ignore a failing subscriber and go on with the rest.
                }
            }
        }
    }
}
