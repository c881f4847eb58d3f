/*
 * Wraps a ContentBinder with an item list and a result map so they can be handed on as a
 * one-argument function. Each call casts the argument to LazyItemScope and forwards it, with both
 * captured collections, to binder.bindItems.
 */
package app.ui.content

import constraints.ContentBinder
import app.lambdas.wrappers.LazyItemScope

class ItemBinderLambda(
    val binder: ContentBinder,
    val items: List<Any?>,
    val resultMap: LinkedHashMap<Any?, Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // Every kind value reaches the same call, 0 to 10 and anything else, so kind has no effect
        // on what is bound; a non-LazyItemScope argument makes the cast fail.
        when (kind) {
            0 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            1 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            2 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            3 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            4 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            5 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            6 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            7 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            8 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            9 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            10 -> binder.bindItems(obj as LazyItemScope, items, resultMap)
            else -> binder.bindItems(obj as LazyItemScope, items, resultMap)
        }
    }
}
