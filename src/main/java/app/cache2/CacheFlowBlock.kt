package app.cache2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

internal class CacheFlowBlock<T>(private val cache: DataCache<T>) {

    /**
     * The returned block emits current cache, then stored value, then a fresh-or-stored value,
     * then follows both sources, so collectors usually see repeated values.
     */
    operator fun invoke(): suspend FlowCollector<T?>.() -> Any {
        return {
            val valueState = cache.valueState
            // Emit whatever is currently cached
            emit(valueState.value)

            // If storage has a value, emit it once and update cache
            cache.storage.read().firstOrNull().also {
                if (it != null) {
                    valueState.update { _ -> it }
                    emit(it)
                }
            }

            // May fetch from network; this suspends the collector until the fetch or storage read
            // finishes.
            emit(cache.getOrFetch())
            // Then follow both the cached state and the storage
            emitAll(listOf(valueState, cache.storage.read()).merge())
        }
    }
}
