/*
 * Builds ConstraintLayout placement for one child: an instance is handed to constrainAs, which
 * calls invoke with that child's ConstrainScope. The variant number picks between a placement
 * beside the anchor and one below it.
 */
package app.ui.content

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonConstraints(
    private val margin: Dp,
    private val anchor: ConstrainedLayoutReference,
    private val variant: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            // Variants 0 and 1 give the same result: the child spans from parent start plus margin
            // to the anchor's start. For example, a 360dp parent, a 16dp margin and an anchor
            // starting at 200dp give a width of 184dp.
            0 -> {
                scope.start.linkTo(scope.parent.start, margin = margin)
                scope.end.linkTo(anchor.start)
                scope.top.linkTo(scope.parent.top, margin = margin)
                scope.width = Dimension.fillToConstraints
            }

            1 -> {
                scope.start.linkTo(scope.parent.start, margin = margin)
                scope.end.linkTo(anchor.start)
                scope.top.linkTo(scope.parent.top, margin = margin)
                scope.width = Dimension.fillToConstraints
            }

            else -> {
                // Placed below the anchor and pushed to the bottom of the parent.
                scope.start.linkTo(scope.parent.start)
                scope.bottom.linkTo(scope.parent.bottom, margin = margin)
                scope.top.linkTo(anchor.bottom, margin = margin)
                // Because top and bottom are both linked, a bias of 1 puts all the slack above the
                // child.
                scope.verticalBias = 1f
                scope.width = Dimension.wrapContent
            }
        }
    }
}
