package app.ui.content

import constraints.ConstrainedRef
import constraints.ConstraintScope
import constraints.DimensionSpec
import dimens.Dimens
import horizontallinks.HorizontalLink
import verticallinks.VerticalLink

/**
 * Places a text block to the start of startRef. Kind 0 pins it to the parent's top and above
 * endRef. Any other kind pins it to the parent's bottom, X60 below endRef.
 */
class ConstraintLambda(
    val margin: Float,
    val startRef: ConstrainedRef,
    val endRef: ConstrainedRef,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstraintScope
        when (kind) {
            0 -> {
                VerticalLink.linkTo(scope.start, scope.parent.start, margin, 4)
                // The end meets startRef's start with no margin, so the block never overlaps that
                // element.
                VerticalLink.linkTo(scope.end, startRef.start, 0.0f, 6)
                HorizontalLink.linkTo(scope.top, scope.parent.top, margin, 4)
                HorizontalLink.linkTo(scope.bottom, endRef.top, 0.0f, 6)
                scope.setWidth(DimensionSpec("spread"))
                // A bias of 0 pushes the block to the top of its vertical span; the else branch
                // uses 1 to push it to the bottom.
                scope.setBias(0.0f)
            }
            else -> {
                VerticalLink.linkTo(scope.start, scope.parent.start, margin, 4)
                VerticalLink.linkTo(scope.end, startRef.start, 0.0f, 6)
                HorizontalLink.linkTo(scope.bottom, scope.parent.bottom, margin, 4)
                HorizontalLink.linkTo(scope.top, endRef.bottom, Dimens.X60.value, 4)
                scope.setWidth(DimensionSpec("spread"))
                scope.setBias(1.0f)
            }
        }
    }
}
