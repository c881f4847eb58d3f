/*
 * Serves two callbacks for one node, chosen by index: reading its current animated offset, or
 * storing a Dp size as whole pixels.
 */
package app.core.pipeline

import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

class CursorPositionLambda(
    private val node: AnimatedOffsetNode,
    private val index: Int
) : (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        return when (index) {
            // The receiver is ignored here.
            0 -> node.animatedOffset.value
            else -> {
                // Any index other than 0 requires a DpSize receiver; anything else throws
                // ClassCastException.
                val size = receiver as DpSize
                val density = node.currentValueOf(LocalDensity)

                val pixelSize = with(density) {
                    // Each side is rounded to whole pixels at the current density; for example,
                    // 10.dp at density 2.5 becomes 25 px.
                    IntSize(size.width.roundToPx(), size.height.roundToPx())
                }
                node.pixelSize.value = pixelSize
                Unit
            }
        }
    }
}
