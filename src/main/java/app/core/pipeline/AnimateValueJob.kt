/*
 * Suspends until the node's animated offset finishes animating to the given offset with the shared
 * spring spec.
 */
package app.core.pipeline

import androidx.compose.ui.geometry.Offset
import selection.positionSpringSpec

class AnimateValueJob(
    private val node: AnimatedOffsetNode,
    private val value: Offset
) {
    suspend fun run() {
        node.animatedOffset.animateTo(value, positionSpringSpec)
    }
}
