/*
 * Measures children as a column, with height as the main axis and width as the cross axis. The
 * measuring itself is done by the shared RowColumnMeasure routine, which calls back into this
 * policy for axis sizes, child constraints, arrangement and the final layout. Intrinsic sizes go
 * to column helpers in DateField, each given the arrangement's spacing converted to pixels.
 * Equality and hash cover both fields, so two policies built from equal arguments compare equal.
 */
package compose.layout

import helpers.ConstraintFitting
import measuring.IntrinsicMeasurable
import measuring.IntrinsicMeasureScope
import measuring.Measurable
import app.lambdas.wrappers.MeasurePolicy
import app.lambdas.wrappers.MeasureResult
import measuring.MeasureScope
import measuring.Placeable
import app.display.HorizontalAlignment
import unit.Constraints
import unit.ConstraintsFactory

class BoxMeasurePolicy(
    @JvmField val verticalArrangement: ElevationSpec,
    @JvmField val horizontalAlignment: HorizontalAlignment,
) : MeasurePolicy, RowColumnPolicy {

    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        // Constraints go in main axis first, so here the order is min height, min width, max
        // height, max width; the placeable array has one slot per child.
        return RowColumnMeasure.measure(this, Constraints.minHeight(constraints), Constraints.minWidth(constraints), Constraints.maxHeight(constraints), Constraints.maxWidth(constraints), measureScope.spacingPx(verticalArrangement.spacing()), measureScope, measurables, arrayOfNulls<Placeable>(measurables.size), 0, measurables.size, null, 0)
    }

    override fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return DateField.columnMinIntrinsicHeight(width, intrinsicMeasureScope.spacingPx(verticalArrangement.spacing()), measurables)
    }

    override fun maxIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return DateField.columnMaxIntrinsicHeight(width, intrinsicMeasureScope.spacingPx(verticalArrangement.spacing()), measurables)
    }

    override fun layoutChildren(placeables: Array<Placeable?>, measureScope: MeasureScope, alignmentLinePosition: Int, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int, crossAxisOffset: IntArray?, currentLineIndex: Int, startIndex: Int, endIndex: Int): MeasureResult {
        // layoutChildren receives sizes main axis first, but layout wants width then height, so
        // the cross-axis size becomes the width and the main-axis size the height.
        return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize, ColumnPlacement(placeables, this, crossAxisLayoutSize, alignmentLinePosition, measureScope, mainAxisPositions))
    }

    override fun mainAxisSize(placeable: Placeable): Int {
        return placeable.height
    }

    override fun placeChildren(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope) {
        // A vertical arrangement writes each child's top offset into mainAxisPositions and, unlike
        // the row policy, needs no layout direction.
        verticalArrangement.arrange(measureScope, mainAxisLayoutSize, childrenMainAxisSize, mainAxisPositions)
    }

    override fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        return DateField.columnMinIntrinsicWidth(height, intrinsicMeasureScope.spacingPx(verticalArrangement.spacing()), measurables)
    }

    override fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        return DateField.columnMaxIntrinsicWidth(height, intrinsicMeasureScope.spacingPx(verticalArrangement.spacing()), measurables)
    }

    override fun crossAxisSize(placeable: Placeable): Int {
        return placeable.width
    }

    override fun constraintsFor(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Long {
        // Children get a width from 0 to the cross-axis maximum and a height within the main-axis
        // bounds; for example mainAxisMin 10, mainAxisMax 200 and crossAxisMax 300 give width
        // 0..300 and height 10..200. When prioritizing, the same four bounds go to
        // ConstraintFitting.fitPrioritizingHeight instead.
        return if (isPrioritizing) ConstraintFitting.fitPrioritizingHeight(0, crossAxisMax, mainAxisMin, mainAxisMax) else ConstraintsFactory.create(0, crossAxisMax, mainAxisMin, mainAxisMax)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy) {
            return false
        }
        if (verticalArrangement != other.verticalArrangement) {
            return false
        }
        if (horizontalAlignment != other.horizontalAlignment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual multiplier of 31, consistent with equals
        // comparing both fields.
        return verticalArrangement.hashCode() * 31 + horizontalAlignment.hashCode()
    }

    override fun toString(): String {
        // The text names it a column policy, matching the vertical layout it performs.
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, horizontalAlignment=$horizontalAlignment)"
    }
}
