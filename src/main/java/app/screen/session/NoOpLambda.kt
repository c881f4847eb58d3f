/*
 * One-argument function objects that return null for any input, for both kinds. SectionListContent
 * passes them to IndexedItemLambda.
 */
package app.screen.session

import kotlin.jvm.internal.Lambda

class NoOpLambda(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        val noopFirst = NoOpLambda(1, 0)
        val noopSecond = NoOpLambda(1, 1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> null
            else -> null
        }
    }
}
