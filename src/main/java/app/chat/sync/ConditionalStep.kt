/*
 * Filters or maps each value by the predicate code. Code 0 passes only ReadyState values and 1
 * passes only non-empty strings. Any other code emits whether a list is non-empty.
 */
package app.chat.sync

import kotlinx.coroutines.flow.FlowCollector
import chat.state2.ReadyState

internal class ConditionalStep(
    private val delegate: FlowCollector<Any?>,
    private val predicate: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (predicate) {
            0 -> if (value is ReadyState) delegate.emit(value)
            1 -> if ((value as String).isNotEmpty()) delegate.emit(value)
            else -> {
                val list = value as List<*>
                // An empty list emits false and a one-item list emits true.
                delegate.emit(list.isNotEmpty())
            }
        }
    }
}
