/*
 * Holds a layout's size and alignment lines, or wraps another measure result while taking its size
 * from a layout node.
 */
package app.lambdas.wrappers

import compose.node.LayoutNode

/**
 * Measure result that either carries its own size and alignment lines
 * (variants 0 and 1) or delegates to another result (variant 2).
 */
class MeasureResultWrapper : MeasureResult {
    /**
     * Variants 0 and 1 behave the same; 2 means source holds another MeasureResult.
     */
    @JvmField
    val variant: Int

    @JvmField
    val source: Any
    override val width: Int
    override val height: Int

    constructor(width: Int, height: Int, alignmentLines: Map<*, *>, variant: Int) {
        this.variant = variant
        this.width = width
        this.height = height
        this.source = alignmentLines
    }

    /**
     * Size comes from the node, not from other; a null measuredSize throws.
     */
    constructor(other: MeasureResult, node: LayoutNode) {
        variant = 2
        source = other
        width = node.measuredSize!!.width
        height = node.measuredSize!!.height
    }

    override val alignmentLines: Map<*, *>
        get() = when (variant) {
            0, 1 -> source as Map<*, *>
            else -> (source as MeasureResult).alignmentLines
        }

    /**
     * Variants that carry their own size have nothing to place.
     */
    override fun placeChildren() {
        when (variant) {
            0, 1 -> Unit
            else -> (source as MeasureResult).placeChildren()
        }
    }

    override val rulers: Function1<*, Unit>?
        get() = when (variant) {
            0, 1 -> null
            else -> (source as MeasureResult).rulers
        }
}
