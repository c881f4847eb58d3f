package app.ui7

import app.pipeline.ItemProvider
import callback.AttachmentState
import kotlin.jvm.internal.Lambda
import unit.DimensUtil

// Adds fixed offsets to the measured size, constrains it and lays out the content.
class GridOffsetLambda(
    private val contentProvider: ItemProvider,
    private val bounds: Long,
    private val xOffset: Int,
    private val yOffset: Int
) : Lambda<Any?>(3), AttachmentState {

    override fun invoke(cell: Any?, row: Any?, placementBlock: Any?): Any? {
        // Width and height arrive untyped; anything other than a Number throws ClassCastException
        // here.
        val width = (cell as Number).toInt()
        val height = (row as Number).toInt()
        val callback = placementBlock as (Any?) -> Unit

        // Constrain within bounds
        val x = DimensUtil.constrainWidth(width + xOffset, bounds)
        // Offsets are added before constraining, so a result beyond bounds is clamped rather than
        // overflowing the layout.
        val y = DimensUtil.constrainHeight(height + yOffset, bounds)

        // Lay out with the constrained size and no alignment lines
        return contentProvider.content.layoutItems(x, y, emptyMap(), callback)
    }
}
