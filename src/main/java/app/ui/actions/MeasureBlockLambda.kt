/*
 * Turns a measured content size into a layout result. It adds two captured extras, one to the
 * width and one to the height, runs each dimension through DimensUtil against the packed
 * constraints, and asks the scope's measureScope to build the layout with the caller's placement
 * block.
 */
package app.ui.actions

import app.functions.TriFunction
import app.pipeline.ItemProvider
import app.units.DimensUtil
import kotlin.jvm.internal.Lambda

/**
 * Needed because p3 is cast to a generic Function1, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class MeasureBlockLambda(
    @JvmField val scope: ItemProvider,
    @JvmField val constraints: Long,
    @JvmField val element1Width: Int,
    @JvmField val element2Width: Int,
    @JvmField val uid: Int,
) : Lambda<Any?>(3), TriFunction {

    /**
     * Expects p1 and p2 as Numbers and p3 as a placement function. The uid branches are identical,
     * so uid does not change the result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (uid) {
            0 -> {
                val width = (p1 as Number).toInt()
                val height = (p2 as Number).toInt()
                val placement = p3 as Function1<Any?, Unit>
                // Example: width 100 with element1Width 16 gives paddedWidth 116 before the
                // constraints are applied.
                val paddedWidth = width + element1Width
                val constraints = this.constraints
                val constrainedWidth = DimensUtil.constrainWidth(paddedWidth, constraints)
                // The height is increased by element2Width, not by a height field. Example: 40 + 8
                // = 48 before the constraints are applied.
                val constrainedHeight = DimensUtil.constrainHeight(height + element2Width, constraints)
                // The placement block is passed through unchanged with an empty map, so the
                // caller's placement code runs inside this layout.
                return scope.measureScope.layout(constrainedWidth, constrainedHeight, emptyMap(), placement)
            }
            else -> {
                val width = (p1 as Number).toInt()
                val height = (p2 as Number).toInt()
                val placement = p3 as Function1<Any?, Unit>
                val paddedWidth = width + element1Width
                val constraints = this.constraints
                val constrainedWidth = DimensUtil.constrainWidth(paddedWidth, constraints)
                val constrainedHeight = DimensUtil.constrainHeight(height + element2Width, constraints)
                return scope.measureScope.layout(constrainedWidth, constrainedHeight, emptyMap(), placement)
            }
        }
    }
}
