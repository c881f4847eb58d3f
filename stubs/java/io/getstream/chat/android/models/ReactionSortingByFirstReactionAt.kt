// Stand-in for Stream Chat's ReactionSortingByFirstReactionAt (not served by any registry): orders
// reactions (or groups of them) by when the first one was made, oldest first.
package io.getstream.chat.android.models

import java.util.Date

object ReactionSortingByFirstReactionAt : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(firstAt(a), firstAt(b))

    /**
     * Takes any value, unlike the library's reaction-group comparator.
     */
    private fun firstAt(value: Any?): Date? = when (value) {
        is Reaction -> value.createdAt ?: value.createdLocallyAt
        is Collection<*> -> value.mapNotNull { firstAt(it) }.minOrNull()
        is Date -> value
        else -> null
    }
}
