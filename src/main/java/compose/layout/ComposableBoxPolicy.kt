/*
 * Measures children as a row, with width as the main axis and height as the cross axis. Like the
 * column policy, it hands measuring to RowColumnMeasure, which calls back here for axis sizes,
 * child constraints, arrangement and layout. Intrinsic sizes go to the row helpers in DateField
 * with the arrangement's spacing in pixels. Equality compares arrangement and vertical alignment,
 * while the hash mixes the arrangement's hash with the hash of the alignment's bias.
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
import app.display.VerticalAlignment
import unit.Constraints
import unit.ConstraintsFactory

class ComposableBoxPolicy(
    @JvmField val horizontalArrangement: TypographySpec,
    @JvmField val verticalAlignment: VerticalAlignment,
) : MeasurePolicy, RowColumnPolicy {

    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        // For a row the main-axis-first order matches the usual one: min width, min height, max
        // width, max height, with one placeable slot per child.
        return RowColumnMeasure.measure(this, Constraints.minWidth(constraints), Constraints.minHeight(constraints), Constraints.maxWidth(constraints), Constraints.maxHeight(constraints), measureScope.spacingPx(horizontalArrangement.spacing()), measureScope, measurables, arrayOfNulls<Placeable>(measurables.size), 0, measurables.size, null, 0)
    }

    override fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return DateField.rowMinIntrinsicHeight(width, intrinsicMeasureScope.spacingPx(horizontalArrangement.spacing()), measurables)
    }

    override fun maxIntrinsicHeight(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        return DateField.rowMaxIntrinsicHeight(width, intrinsicMeasureScope.spacingPx(horizontalArrangement.spacing()), measurables)
    }

    override fun layoutChildren(placeables: Array<Placeable?>, measureScope: MeasureScope, alignmentLinePosition: Int, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int, crossAxisOffset: IntArray?, currentLineIndex: Int, startIndex: Int, endIndex: Int): MeasureResult {
        // Main-axis size maps straight to width and cross-axis size to height; unlike
        // ColumnPlacement, RowPlacement is not given the measure scope.
        return measureScope.layout(mainAxisLayoutSize, crossAxisLayoutSize, RowPlacement(placeables, this, crossAxisLayoutSize, alignmentLinePosition, mainAxisPositions))
    }

    override fun mainAxisSize(placeable: Placeable): Int {
        return placeable.width
    }

    override fun placeChildren(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope) {
        // The horizontal arrangement is given the layout direction, so children's start offsets
        // can depend on it.
        val layoutDirection = measureScope.layoutDirection
        horizontalArrangement.arrange(measureScope, mainAxisLayoutSize, childrenMainAxisSize, layoutDirection, mainAxisPositions)
    }

    override fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        return DateField.rowMinIntrinsicWidth(height, intrinsicMeasureScope.spacingPx(horizontalArrangement.spacing()), measurables)
    }

    override fun crossAxisSize(placeable: Placeable): Int {
        return placeable.height
    }

    override fun constraintsFor(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Long {
        // Children get a width within the main-axis bounds and a height from 0 to the cross-axis
        // maximum; for example mainAxisMin 0, mainAxisMax 400 and crossAxisMax 50 give width
        // 0..400 and height 0..50.
        return if (isPrioritizing) ConstraintFitting.fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax) else ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
    }

    override fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        return DateField.rowMaxIntrinsicWidth(height, intrinsicMeasureScope.spacingPx(horizontalArrangement.spacing()), measurables)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ComposableBoxPolicy) {
            return false
        }
        return horizontalArrangement == other.horizontalArrangement && verticalAlignment == other.verticalAlignment
    }

    override fun hashCode(): Int {
        return horizontalArrangement.hashCode() * 31 + verticalAlignment.bias.hashCode()
    }

    override fun toString(): String {
        return "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"
    }
}
