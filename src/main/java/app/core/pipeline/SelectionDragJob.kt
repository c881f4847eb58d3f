/*
 * Collects a snapshot flow built from the node into a collector that also holds the node and the
 * caller's coroutine scope, suspending until cancelled.
 */
package app.core.pipeline

import androidx.compose.runtime.snapshotFlow
import app.ui.actions.DispatchCallable
import app.ui.CoroutineStep
import kotlinx.coroutines.CoroutineScope

class SelectionDragJob(
    private val node: AnimatedOffsetNode
) {
    suspend fun run(scope: CoroutineScope) {
        val positions = snapshotFlow(DispatchCallable(node, 20))
        val collector = CoroutineStep(7, node, scope)
        positions.collect(collector)
    }
}
