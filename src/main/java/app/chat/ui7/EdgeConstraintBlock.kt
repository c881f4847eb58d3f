/*
 * Casts its argument to a ConstrainBlockScope and attaches the scope's start and end edges to the
 * parent's matching edges with a 0.0f offset, then returns Unit.
 */
package app.chat.ui7

import anchors.EdgeAnchorable
import constraints.ConstrainBlockScope

class EdgeConstraintBlock : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val scope = o as ConstrainBlockScope
        val startEdge = scope.startEdge
        val parent = scope.parent
        EdgeAnchorable.attachTo(startEdge, parent.startEdge, 0.0f, 6)
        val parentEndEdge = parent.endEdge
        EdgeAnchorable.attachTo(scope.endEdge, parentEndEdge, 0.0f, 6)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = EdgeConstraintBlock()
    }
}
