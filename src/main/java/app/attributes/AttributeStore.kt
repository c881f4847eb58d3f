/*
 * Holds attributes as an immutable map in a volatile field, initially empty, and reads a value by
 * key through an unchecked cast of that field to Map.
 */
package app.attributes

import attributes.AttributeKey
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AttributeStore {
    @Volatile
    private var current: Any = emptyMap<AttributeKey, Any?>()

    operator fun get(key: AttributeKey): Any? = (current as Map<*, *>)[key]

    private companion object {
        init {
            // Field updater for [current]; the result is not kept.
            AtomicReferenceFieldUpdater.newUpdater(AttributeStore::class.java, Any::class.java, "current")
        }
    }
}
