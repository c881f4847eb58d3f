package view.tree

import android.view.View
import java.util.ArrayList

/**
 * Iterates depth-first over all views below a root, asking [childFactory] for the children of
 * each returned view.
 */
internal class DescendantIterator(
  rootChildren: ChildViewIterator,
  private val childFactory: ChildIteratorFactory
) : Iterator<View> {

  private var current: Iterator<View> = rootChildren
  private val pending = ArrayList<Iterator<View>>()
  override fun hasNext() = current.hasNext()
  override fun next(): View {
    val view = current.next()
    val childIterator = childFactory(view)
    if (childIterator?.hasNext() == true) {
      // Park the parent's iterator so its remaining siblings resume after this subtree.
      pending += current
      current = childIterator
    } else {
      // Unwind exhausted levels so hasNext stays accurate; it turns false only once every level is
      // done.
      while (!current.hasNext() && pending.isNotEmpty()) {
        current = pending.last()
        pending.removeAt(pending.lastIndex)
      }
    }
    return view
  }
}
