package app.flow3

import compose.MutableState

/**
 * Collects the flow of [store] with a collector over a fresh list and [scope].
 */
class ItemCollectLambda(
    private val store: ToggleEvent,
    private val scope: MutableState<Any?>,
) {
    /**
     * Builds a new empty list on every call, so items gathered by one collection are never shared
     * with another.
     */
    suspend fun collectItems() {
        val items = mutableListOf<Any?>()
        store.flow3().collect(ListStateCollector(items, scope, 0))
    }
}
