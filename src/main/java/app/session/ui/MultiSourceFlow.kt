/*
 * A flow whose collection depends on kind, set once at construction, with source holding the
 * upstream of the type that kind expects. Most kinds forward collection to source through a
 * wrapping collector. Kind 2 emits the elements of an array, kind 3 runs a suspending block, and
 * kind 7 combines an array of flows. A source of the wrong type for its kind fails with a cast
 * exception only when collection starts. The file-level suppression lets the code call the
 * coroutine library's internal flowScope and combineInternal and make the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.session.ui

import app.chat.sync.ConditionalStep
import app.chat.sync.SyncSource
import app.chat.ui.MappingCollector
import app.chat.ui2.FlowCollectorFactory
import app.flow.MappedCollector
import app.lambdas.FactoryLambda
import app.ui.CombinedSourceFlow
import app.ui.FlowEmitterSwitch
import app.ui.SwitchFlowCollector
import app.ui.TransformLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.internal.flowScope

/**
 * Flow whose collection is selected by [kind]; [source] holds the upstream used for that kind.
 */
internal class MultiSourceFlow(
    private val source: Any,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kinds 0 to 10 each have their own branch, and any other value, including negatives, goes
        // to the CombinedSourceFlow branch.
        when (kind) {
            0 -> {
                // Kinds 0 and 4 both collect a SwitchFlowCollector and differ only in the number
                // given to MappingCollector.
                val src = source as SwitchFlowCollector
                src.collect(MappingCollector(collector, 5))
            }
            1 -> {
                (source as MutableStateFlow<*>).collect(MappingCollector(collector, 7))
            }
            2 -> {
                // The elements go out in array order with no wrapper, nulls included, and an empty
                // array completes without emitting.
                val arr = source as Array<*>
                for (item in arr) {
                    collector.emit(item)
                }
            }
            3 -> {
                // flowScope waits for every coroutine the block starts in that scope, so collect
                // returns only after all of them finish.
                flowScope {
                    (source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)(this, collector)
                }
            }
            4 -> {
                val src = source as SwitchFlowCollector
                src.collect(MappingCollector(collector, 13))
            }
            5 -> {
                val src = source as FlowCollectorFactory
                src.collect(MappingCollector(collector, 19))
            }
            6 -> {
                val src = source as FlowEmitterSwitch
                src.collect(MappingCollector(collector, 21))
            }
            7 -> {
                // The cast is unchecked, so the element types are only checked when each flow is
                // collected.
                val srcFlows = source as Array<Flow<Any?>>
                // Going by combineInternal's parameter order, FactoryLambda is the array factory
                // and TransformLambda is the transform applied to each array of latest values.
                collector.combineInternal(
                    srcFlows,
                    FactoryLambda(srcFlows, 29),
                    TransformLambda(3, null, 7),
                )
            }
            8 -> {
                // Kinds 6 and 8 share a FlowEmitterSwitch source but wrap the collector in
                // different classes.
                val src = source as FlowEmitterSwitch
                src.collect(MappedCollector(collector, 15))
            }
            9 -> {
                // Kinds 9 and 10 differ only in the number given to MappedCollector.
                val src = source as SyncSource
                src.collect(MappedCollector(collector, 25))
            }
            10 -> {
                val src = source as SyncSource
                src.collect(MappedCollector(collector, 27))
            }
            else -> {
                (source as CombinedSourceFlow).collect(
                    ConditionalStep(collector, 2),
                )
            }
        }
    }
}
