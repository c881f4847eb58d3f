/*
 * Supplies fixed constraint blocks for ConstrainScope, picked by kind and shared through five
 * companion instances, so callers can remember one object without keys. Kind 0 and every kind
 * above 3 pin the item to the parent's top-end corner. Kinds 1 and 2 link it to the parent's top
 * and bottom on the end side, and bias 1 places it at the bottom. Kind 3 places it X16 from the
 * parent's start and top.
 */
package app.ui.content

import androidx.constraintlayout.compose.ConstrainScope
import dimens.Dimens
import androidx.compose.ui.unit.dp

class ConstraintSetLambda(val kind: Int) : (Any?) -> Unit {

    companion object {
        val startAligned = ConstraintSetLambda(0)
        val endAligned = ConstraintSetLambda(1)
        val centered = ConstraintSetLambda(2)
        val bottomAligned = ConstraintSetLambda(3)
        val topAligned = ConstraintSetLambda(4)
    }

    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstrainScope
        when (kind) {
            0 -> {
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
            }
            1 -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(scope.parent.end)
                scope.verticalBias = 1.0f
            }
            2 -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(scope.parent.end)
                scope.verticalBias = 1.0f
            }
            3 -> {
                scope.start.linkTo(scope.parent.start, Dimens.X16.dp)
                scope.top.linkTo(scope.parent.top, Dimens.X16.dp)
            }
            else -> {
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
            }
        }
    }
}
