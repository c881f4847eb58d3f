/*
 * Adapts a captured ContentBinder into a one-argument function: when called, it casts its argument
 * to DrawScope and passes it, with the binder, to ContentLayout.bind.
 */
package app.ui.content

import constraints.ContentBinder
import constraints.ContentLayout
import graphics.DrawScope

class ApplyBinderLambda(val binder: ContentBinder, val kind: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // Every kind value takes the same call, including values outside 0 to 10, so kind does not
        // change the result; an argument that is not a DrawScope makes the cast fail.
        when (kind) {
            0 -> ContentLayout.bind(obj as DrawScope, binder)
            1 -> ContentLayout.bind(obj as DrawScope, binder)
            2 -> ContentLayout.bind(obj as DrawScope, binder)
            3 -> ContentLayout.bind(obj as DrawScope, binder)
            4 -> ContentLayout.bind(obj as DrawScope, binder)
            5 -> ContentLayout.bind(obj as DrawScope, binder)
            6 -> ContentLayout.bind(obj as DrawScope, binder)
            7 -> ContentLayout.bind(obj as DrawScope, binder)
            8 -> ContentLayout.bind(obj as DrawScope, binder)
            9 -> ContentLayout.bind(obj as DrawScope, binder)
            10 -> ContentLayout.bind(obj as DrawScope, binder)
            else -> ContentLayout.bind(obj as DrawScope, binder)
        }
    }
}
