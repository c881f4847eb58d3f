/*
 * Supplies numbered placement recipes that constrainAs applies to a child through invoke, each
 * tying the child to its parent and to one anchor reference. Any variant number outside 0 to 6
 * falls to the last branch, which places the child after the anchor's end.
 */
package app.ui.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import dimens.Dimens

class ColumnConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val variant: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                // Placed below the anchor and pushed to the bottom of the parent.
                scope.start.linkTo(scope.parent.start)
                // This is the same recipe as the fallback branch of ButtonConstraints, with the
                // margin fixed at Dimens.X16.
                scope.bottom.linkTo(scope.parent.bottom, margin = Dimens.X16.dp)
                scope.top.linkTo(anchor.bottom, margin = Dimens.X16.dp)
                scope.verticalBias = 1f
                scope.width = Dimension.wrapContent
            }

            // Variants 1, 3, 4 and 6 fill the width from parent start to the anchor's start. Their
            // top and bottom both link to the parent with no bias set, so the child is vertically
            // centred. Variants 3 and 4 also leave a Dimens.X8 gap before the anchor.
            1 -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(anchor.start)
                scope.width = Dimension.fillToConstraints
            }

            2 -> {
                // Only the bottom is linked, so the child sits directly above the anchor and this
                // branch sets no horizontal position.
                scope.bottom.linkTo(anchor.top)
            }

            3 -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(anchor.start, margin = Dimens.X8.dp)
                scope.width = Dimension.fillToConstraints
            }

            4 -> {
                scope.top.linkTo(scope.parent.top)
                scope.start.linkTo(scope.parent.start)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(anchor.start, margin = Dimens.X8.dp)
                scope.width = Dimension.fillToConstraints
            }

            // Width keeps its default and is centred between parent start and end, while height
            // stretches from parent top down to the anchor's top.
            5 -> {
                scope.top.linkTo(scope.parent.top)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(anchor.top)
                scope.height = Dimension.fillToConstraints
            }

            6 -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(anchor.start)
                scope.start.linkTo(scope.parent.start)
                scope.width = Dimension.fillToConstraints
            }

            else -> {
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.end.linkTo(scope.parent.end)
                // Both horizontal sides are linked and width wraps content, so a narrower child is
                // centred between the anchor's end and the parent's end.
                scope.start.linkTo(anchor.end)
                scope.width = Dimension.wrapContent
            }
        }
    }
}
