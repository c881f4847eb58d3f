/*
 * Constraint lambda that pins an element to its parent's top, bottom and end edges, leaving its
 * start unconstrained.
 */
package app.referral.ui

import androidx.constraintlayout.compose.ConstrainScope

object ReferralLayoutConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)

        scope.bottom.linkTo(scope.parent.bottom)

        scope.end.linkTo(scope.parent.end)
    }
}
