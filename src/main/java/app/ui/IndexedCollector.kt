package app.ui

import app.ui7.LayoutItem
import kotlinx.coroutines.flow.FlowCollector

internal class IndexedCollector(
    private val downstream: FlowCollector<IndexedValue>,
    private val index: Int
) : FlowCollector<ItemModel> {

    override suspend fun emit(value: ItemModel) {
        // Every item from this collector carries the same fixed index.
        downstream.emit(IndexedValue(index, value))
    }

    // Emits the smallest offset in the list together with the item at targetIndex, or null if absent.
    class FirstWithIndex(
        private val downstream: FlowCollector<Pair<Int, LayoutItem?>>,
        private val targetIndex: Int
    ) : FlowCollector<List<LayoutItem>> {

        override suspend fun emit(value: List<LayoutItem>) {
            // minOf throws NoSuchElementException on an empty list, so an empty emission fails
            // here instead of reaching downstream.
            val minOffset = value.minOf { it.offset }
            // The offset comes from the whole list and the item lookup is separate, so the pair
            // may hold null with a valid offset.
            val result = value.firstOrNull { it.index == targetIndex }
            val pairValue = Pair(minOffset, result)
            downstream.emit(pairValue)
        }
    }
}
