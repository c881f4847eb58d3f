/*
 * Predicate that accepts a key only when the collection returned by source.b() does not contain
 * it, for any value of type.
 */
package app.chat.format

import x4.w_2

class KeyFilter(val source: w_2, val type: Int) : kotlin.jvm.functions.Function1<String, Boolean> {
    override fun invoke(key: String): Boolean {
        when (type) {
            0 -> return key !in source.b()
            else -> return key !in source.b()
        }
    }
}
