/*
 * Holds a constraint block for ConstrainScope, chosen by kind. Kind 0 anchors the item to the
 * parent's top-start corner above endRef; any other kind anchors it to the parent's bottom-start
 * corner below endRef. In both cases the end links to startRef's start and the width fills the
 * space between.
 */
package app.ui.content

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import dimens.Dimens
import androidx.compose.ui.unit.dp

class ConstraintLambda(
    val margin: Float,
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstrainScope
        when (kind) {
            0 -> {
                scope.start.linkTo(scope.parent.start, margin.dp)
                scope.end.linkTo(startRef.start)
                scope.top.linkTo(scope.parent.top, margin.dp)
                scope.bottom.linkTo(endRef.top)
                scope.width = Dimension.fillToConstraints
                scope.verticalBias = 0.0f
            }
            else -> {
                scope.start.linkTo(scope.parent.start, margin.dp)
                scope.end.linkTo(startRef.start)
                scope.bottom.linkTo(scope.parent.bottom, margin.dp)
                // Example with margin 12 and kind 1: the item sits 12dp from the parent's start
                // and bottom and at least X60 below endRef, and bias 1 pushes it down.
                scope.top.linkTo(endRef.bottom, Dimens.X60.dp)
                scope.width = Dimension.fillToConstraints
                scope.verticalBias = 1.0f
            }
        }
    }
}
