/*
 * Constraint block that places the item margin dp from the parent's start and bottom at its own
 * content width; for example, margin 16 gives 16dp insets.
 */
package app.ui.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class WrapConstraintLambda(val margin: Float) : (Any?) -> Unit {
    override fun invoke(scopeObj: Any?) {
        val scope = scopeObj as ConstrainScope
        scope.start.linkTo(scope.parent.start, margin.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin.dp)
        scope.width = Dimension.wrapContent
    }
}
