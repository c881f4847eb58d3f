/*
 * Constraint block that links a composable's start, end and top to its parent with zero margin and
 * leaves the bottom unconstrained.
 */
package app.auth.events

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainAllEdgesBlock : Function1<ConstrainScope, Unit> {
  override fun invoke(value: ConstrainScope) {
    value.start.linkTo(anchor = value.parent.start, margin = 0.0.dp)
    value.end.linkTo(anchor = value.parent.end, margin = 0.0.dp)
    value.top.linkTo(anchor = value.parent.top, margin = 0.0.dp)
  }
}
