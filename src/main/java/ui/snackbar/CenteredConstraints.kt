/*
 * Pins a composable's start and end to its parent's, centering it horizontally, and its top to the
 * parent's top.
 */
package ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope

object CenteredConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
