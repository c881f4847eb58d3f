package app.ui.content

import constraints.ConstraintScope
import dimens.Dimens
import horizontallinks.HorizontalLink
import verticallinks.VerticalLink

/**
 * Shared constraint presets. Kinds 1 and 2 apply the same links, and kind 4 or higher falls to
 * else, which matches kind 0.
 */
class ConstraintSetLambda(val kind: Int) : (Any?) -> Unit {

    companion object {
        /**
         * These are singletons, so callers can remember them without keying.
         */
        val startAligned = ConstraintSetLambda(0)
        val endAligned = ConstraintSetLambda(1)
        val centered = ConstraintSetLambda(2)
        val bottomAligned = ConstraintSetLambda(3)
        val topAligned = ConstraintSetLambda(4)
    }

    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstraintScope
        when (kind) {
            0 -> {
                VerticalLink.linkTo(scope.end, scope.parent.end, 0.0f, 6)
                HorizontalLink.linkTo(scope.top, scope.parent.top, 0.0f, 6)
            }
            1 -> {
                HorizontalLink.linkTo(scope.top, scope.parent.top, 0.0f, 6)
                HorizontalLink.linkTo(scope.bottom, scope.parent.bottom, 0.0f, 6)
                VerticalLink.linkTo(scope.end, scope.parent.end, 0.0f, 6)
                // A bias of 1 with top and bottom both linked pins the element to the bottom of
                // the parent.
                scope.setBias(1.0f)
            }
            2 -> {
                HorizontalLink.linkTo(scope.top, scope.parent.top, 0.0f, 6)
                HorizontalLink.linkTo(scope.bottom, scope.parent.bottom, 0.0f, 6)
                VerticalLink.linkTo(scope.end, scope.parent.end, 0.0f, 6)
                scope.setBias(1.0f)
            }
            3 -> {
                // Kind 3 offsets the element X16 from the parent's start and top.
                VerticalLink.linkTo(scope.start, scope.parent.start, Dimens.X16.value, 4)
                HorizontalLink.linkTo(scope.top, scope.parent.top, Dimens.X16.value, 4)
            }
            else -> {
                VerticalLink.linkTo(scope.end, scope.parent.end, 0.0f, 6)
                HorizontalLink.linkTo(scope.top, scope.parent.top, 0.0f, 6)
            }
        }
    }
}
