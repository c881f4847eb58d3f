/*
 * Holds three fixed constraint recipes as function objects, so callers pass a shared companion
 * instance to constrainAs instead of writing a lambda. Every kind pins top and bottom to the
 * parent, which centres content vertically; the kind only chooses horizontal anchoring.
 */
package app.navigation7

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock private constructor(
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Any kind other than 0 or 1 anchors to the end; the private constructor limits kinds to
        // the three companion values.
        when (kind) {
            0 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            1 -> {
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            else -> {
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }
        }
    }

    companion object {
        val StartConstraint = ConstraintBlock(0)
        val CenterConstraint = ConstraintBlock(1)
        val EndConstraint = ConstraintBlock(2)
    }
}
