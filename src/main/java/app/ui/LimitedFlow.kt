@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.checkOwnership

// Tags every upstream item with a fixed index.
internal class IndexedFlow(private val upstream: Flow<ItemModel>, private val index: Int) : Flow<IndexedValue> {
    override suspend fun collect(collector: FlowCollector<IndexedValue>) {
        upstream.collect(IndexedCollector(collector, index))
    }
}

// Passes on at most limit values, then aborts the upstream collection.
internal class LimitedFlow<T>(private val upstream: Flow<T>, private val limit: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var count = 0
        val owner = Any()
        try {
            upstream.collect { value ->
                if (++count > limit) {
                    // Upstream stops right after the item that reaches the limit is emitted.
                    // With limit 0, the first item aborts.
                    throw AbortFlowException(owner)
                }
                collector.emit(value)
                if (count == limit) {
                    throw AbortFlowException(owner)
                }
            }
        } catch (e: AbortFlowException) {
            // Rethrows any abort not raised by this collection, so an outer flow's abort still
            // propagates.
            e.checkOwnership(owner)
        }
    }
}
