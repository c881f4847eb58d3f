package app.flow3

import compose.MutableState

/** Collects the shared flow of [store]; the collection never completes. */
class FlowCollectLambda(
    private val store: PlaybackMonitor,
    private val scope: MutableState<Any?>,
) {
    /**
     * Suspends for as long as the flow stays active, and each call starts with its own empty
     * buffer.
     */
    suspend fun collectInto() {
        val buffer = mutableListOf<Any?>()
        store.flow
            .collect(ListStateCollector(buffer, scope, 1))
    }
}
