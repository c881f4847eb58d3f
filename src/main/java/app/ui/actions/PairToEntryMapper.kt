/*
 * PAIR_MAPPER rebuilds a handler from a list: index 0 as Int, index 1 as Float, and the whole list
 * handed to a DispatchCallable that reads index 2 later. NO_OP returns Unit for any input. The
 * layout matches the three-element list TripleMapper saves.
 */
package app.ui.actions

import kotlin.Unit
import kotlin.jvm.functions.Function1

class PairToEntryMapper private constructor(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val list = value as List<*>
                val lambda = AttachmentPreviewHandler.Companion
                val first = list[0] as Int
                val second = list[1] as Float
                val factory = DispatchCallable(list, DispatchCallable.Kind._HEIGHT_FROM_LAYOUT)
                AttachmentPreviewHandler(first, second, factory)
            }

            else -> Unit
        }
    }

    companion object {
        val PAIR_MAPPER = PairToEntryMapper(0)
        val NO_OP = PairToEntryMapper(1)
    }
}
