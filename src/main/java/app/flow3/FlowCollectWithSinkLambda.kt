package app.flow3

import collectors.IndexedStateCollector
import compose.MutableState

/** Collects the shared flow of [store]; the collection never completes. */
class FlowCollectWithSinkLambda(
    private val store: PlaybackMonitor,
    private val scope: MutableState<Any?>,
) {
    /**
     * Suspends for as long as the flow stays active, and every value is passed to the collector
     * with index 8 and a sink list made for this call.
     */
    suspend fun collectWithSink() {
        val sink = mutableListOf<Any?>()
        store.flow
            .collect(IndexedStateCollector(8, sink, scope))
    }
}
