/*
 * Measures a box whose children share one area: the box is at least the incoming minimum size and
 * grows to the largest child not marked to match the parent. Children whose parent data is an
 * AddComponentEvent with matchParentSize set are measured after that with the box's final size, so
 * they never enlarge it. A single child takes a shorter path without the array and reference
 * holders. Placement is handed to ColumnPlacement or BoxChildrenPlacement together with this
 * policy.
 */
package compose.layout

import kotlin.jvm.internal.Ref
import kotlin.math.max
import measuring.Measurable
import app.lambdas.wrappers.MeasurePolicy
import app.lambdas.wrappers.MeasureResult
import measuring.MeasureScope
import measuring.Placeable
import app.display.DefaultStorage
import unit.Constraints
import unit.ConstraintsFactory
import unit.Preconditions

class BoxMeasurePolicy2(
    @JvmField val alignment: DefaultStorage,
    @JvmField val propagateMinConstraints: Boolean,
) : MeasurePolicy {

    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children the box takes exactly the minimum width and height and places
            // nothing.
            return measureScope.layout(Constraints.minWidth(constraints), Constraints.minHeight(constraints)) {}
        }
        // Without propagation the children are measured with the minimum width and height cleared.
        val childConstraints = if (propagateMinConstraints) constraints else constraints and 0x1fffffffcL.inv()
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxChildData = measurable.parentData as? AddComponentEvent
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            // A lone ordinary child sets the box to the larger of the minimum and its own size;
            // for example a minimum of 100x0 and a 60x40 child give a 100x40 box.
            if (boxChildData == null || !boxChildData.matchParentSize) {
                placeable = measurable.measure(childConstraints)
                boxWidth = max(Constraints.minWidth(constraints), placeable.width)
                boxHeight = max(Constraints.minHeight(constraints), placeable.height)
            } else {
                boxWidth = Constraints.minWidth(constraints)
                boxHeight = Constraints.minHeight(constraints)
                val width = Constraints.minWidth(constraints)
                val height = Constraints.minHeight(constraints)
                // The check runs before createUnchecked, which builds the fixed constraints
                // without validating them itself.
                if (!(height >= 0 && width >= 0)) {
                    Preconditions.throwIllegalArgument("width and height must be >= 0")
                }
                placeable = measurable.measure(ConstraintsFactory.createUnchecked(width, width, height, height))
            }
            return measureScope.layout(
                boxWidth,
                boxHeight,
                ColumnPlacement(placeable, measurable, measureScope, boxWidth, boxHeight, this),
            )
        }
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        // The running sizes live in IntRef holders, and those same holders are what
        // BoxChildrenPlacement receives.
        val boxWidth = Ref.IntRef()
        boxWidth.element = Constraints.minWidth(constraints)
        val boxHeight = Ref.IntRef()
        boxHeight.element = Constraints.minHeight(constraints)
        var hasMatchParentSizeChildren = false
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val boxChildData = measurable.parentData as? AddComponentEvent
            if (boxChildData == null || !boxChildData.matchParentSize) {
                val placeable = measurable.measure(childConstraints)
                placeables[index] = placeable
                boxWidth.element = max(boxWidth.element, placeable.width)
                boxHeight.element = max(boxHeight.element, placeable.height)
            } else {
                hasMatchParentSizeChildren = true
            }
        }
        // Children that match the parent still have null slots after the first pass, and this
        // second pass fills them; with a 120x80 box each gets exactly 120x80.
        if (hasMatchParentSizeChildren) {
            val width = boxWidth.element
            val height = boxHeight.element
            // Children that match the parent are measured with the box size; an unbounded size gives a minimum of 0.
            val matchParentSizeConstraints = ConstraintsFactory.create(
                if (width != Int.MAX_VALUE) width else 0,
                width,
                if (height != Int.MAX_VALUE) height else 0,
                height,
            )
            for (index in measurables.indices) {
                val measurable = measurables[index]
                val boxChildData = measurable.parentData as? AddComponentEvent
                if (boxChildData != null && boxChildData.matchParentSize) {
                    placeables[index] = measurable.measure(matchParentSizeConstraints)
                }
            }
        }
        // By this point every slot holds a placeable, since each child was measured in one of the
        // two passes.
        return measureScope.layout(
            boxWidth.element,
            boxHeight.element,
            BoxChildrenPlacement(placeables, measurables, measureScope, boxWidth, boxHeight, this),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy2) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        // Equality needs both the alignment and the propagation flag to match, the same two values
        // hashCode combines.
        return propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        return alignment.hashCode() * 31 + propagateMinConstraints.hashCode()
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
