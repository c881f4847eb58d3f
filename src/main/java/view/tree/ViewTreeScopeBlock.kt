package view.tree

import android.view.View
import android.view.ViewGroup
import As.o_2

// Yields [view] and, for a ViewGroup, all of its descendants.
internal class ViewTreeScopeBlock(private val view: View) : suspend (o_2) -> Unit {
  override suspend operator fun invoke(scope: o_2) {
    scope.c(view)
    // A plain View stops after itself; a ViewGroup's descendants follow it, depth-first.
    if (view is ViewGroup) {
      scope.g(
        DescendantIterator(
          ChildViewIterator(view),
          // Children are read from their parents while walking, not copied up front.
          ChildIteratorFactory
        )
      )
    }
  }
}
