/*
 * Wraps one measurement call as a one-argument function. The function receives an item index,
 * fills in fixed layout choices (horizontal axis, top vertical alignment) and the values captured
 * at construction, and returns whatever Delay.measure returns.
 */
package app.ui.actions

import app.alignment.Alignments
import app.alignment.HorizontalAlignment
import app.axis.LayoutAxis
import app.pipeline.ItemProvider
import kotlin.jvm.internal.Lambda

class LayoutLambda(
    @JvmField val scope: ItemProvider,
    @JvmField val constraints: Long,
    @JvmField val state: AttachmentDialogs,
    @JvmField val index: Long,
    @JvmField val color: HorizontalAlignment,
    @JvmField val scrollToMessageId: Int,
    uid: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @JvmField val uid: Int = uid

    init {
        when (uid) {
            1 -> {
                LayoutAxis.Vertical
            }
            else -> {
                LayoutAxis.Vertical
            }
        }
    }

    /**
     * p1 must be a Number; it is truncated with toInt. Both uid branches run identical steps, so
     * uid does not change the result.
     */
    override fun invoke(p1: Any?): Any? {
        when (uid) {
            0 -> {
                val itemIndex = (p1 as Number).toInt()
                val itemScope = scope
                // The layout direction is read from the scope's measureScope on every call rather
                // than captured at construction.
                val layoutDirection = itemScope.measureScope.layoutDirection
                val axis = LayoutAxis.Horizontal
                val verticalAlignment = Alignments.top
                // The field named color holds a HorizontalAlignment and is passed as the alignment
                // argument.
                val alignment = color
                // The Long field index is passed separately from itemIndex, the Int derived from
                // p1.
                return Delay.measure(itemScope, itemIndex,
                    constraints, state,
                    index, axis,
                    verticalAlignment, alignment,
                    layoutDirection,
                    false, scrollToMessageId)
            }
            else -> {
                val itemIndex = (p1 as Number).toInt()
                val itemScope = scope
                val layoutDirection = itemScope.measureScope.layoutDirection
                val axis = LayoutAxis.Horizontal
                val verticalAlignment = Alignments.top
                val alignment = color
                return Delay.measure(itemScope, itemIndex,
                    constraints, state,
                    index, axis,
                    verticalAlignment, alignment,
                    layoutDirection,
                    false, scrollToMessageId)
            }
        }
    }
}
