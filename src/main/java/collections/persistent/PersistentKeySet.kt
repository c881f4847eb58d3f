/*
 * Presents the keys of a persistent hash map as a set: contains is answered by the map's
 * containsKey, and the iterator is built from head and the map.
 */
package collections.persistent

import chain.EndMarker
import common.PersistentKeySetIterator
import immutable.PersistentSet
import immutablemap.PersistentHashMap
import kotlin.collections.p_2

class PersistentKeySet<E>(
    val head: Any?,
    val tail: Any?,
    val map: PersistentHashMap<E, Any>
) : p_2<E>(0), PersistentSet<E> {

    override fun iterator(): MutableIterator<E> = PersistentKeySetIterator(head, map)

    override fun b(): Int = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    companion object {
        // EMPTY pairs the shared empty map with EndMarker at both ends; the unchecked cast holds
        // because an empty map holds no keys of any type.
        @Suppress("UNCHECKED_CAST")
        val EMPTY: PersistentKeySet<Nothing> = PersistentKeySet<Nothing>(
            EndMarker,
            EndMarker,
            PersistentHashMap.EMPTY as PersistentHashMap<Nothing, Any>
        )
    }
}
