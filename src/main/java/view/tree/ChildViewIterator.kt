package view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over the children of a [ViewGroup] by index; [remove] removes the last returned
 * child from the group.
 */
internal class ChildViewIterator(private val parent: ViewGroup) : MutableIterator<View> {
  private var index: Int = 0
  override fun hasNext(): Boolean = index < parent.childCount
  override fun next(): View = parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
  override fun remove() {
    // Step the index back so the child that shifts into the freed slot is returned next.
    parent.removeViewAt(--index)
  }
}
