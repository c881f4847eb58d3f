package view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Returns an iterator over the children of a [ViewGroup], or null for any other [View].
 */
internal object ChildIteratorFactory : Function1<View, Iterator<View>?> {
  /**
   * Leaf views give null, so DescendantIterator does not descend into them.
   */
  override operator fun invoke(view: View): Iterator<View>? = (view as? ViewGroup)?.let {
    ChildViewIterator(it)
  }
}
