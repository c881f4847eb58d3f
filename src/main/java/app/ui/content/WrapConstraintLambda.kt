package app.ui.content

import constraints.ConstraintScope
import constraints.DimensionSpec
import horizontallinks.HorizontalLink
import verticallinks.VerticalLink

/**
 * Pins the element to the parent's start and bottom with the given margin, and sizes its width to
 * its content.
 */
class WrapConstraintLambda(val margin: Float) : (Any?) -> Unit {
    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstraintScope
        VerticalLink.linkTo(scope.start, scope.parent.start, margin, 4)
        HorizontalLink.linkTo(scope.bottom, scope.parent.bottom, margin, 4)
        scope.setWidth(DimensionSpec("wrap"))
    }
}
