/*
 * Keeps per-key values from two sources: a fixed map copied at construction, and supplier lists
 * added later through register. asMap merges both, calling every supplier and checking each
 * non-null result with the transform predicate. Dynamic entries are written after fixed ones, so
 * they win on a shared key; firstValue reads only the fixed map.
 */
package app.state4

import app.collections.MutableScatterMap
import app.sql.SqlStatementFactory
import app.usecase.GetConnectedClientUseCase

class ProviderRegistry(
    map: Map<String, *>?,
    private val transform: Function1<Any?, Boolean>,
) : Registry {
    /**
     * Null when the given map is null or empty, so asMap and firstValue skip it.
     */
    private val static = if (map.isNullOrEmpty()) null else {
        MutableScatterMap<Any, Any?>(map.size).also { newMap ->
            map.forEach {
                newMap[it.key] = it.value
            }
        }
    }
    private var dynamic: MutableScatterMap<Any, Any?>? = null

    override fun asMap(): Map<String, Any?> {
        val static = static
        val dynamic = dynamic
        if (static == null && dynamic == null) return emptyMap()
        return HashMap<String, Any?>((static?.size ?: 0) + (dynamic?.size ?: 0)).apply {
            static?.forEach { k, v -> this[k as String] = v }
            dynamic?.forEach { k, v ->
                val key = k as String
                @Suppress("UNCHECKED_CAST")
                val value = v as List<Function0<Any?>>
                if (value.size == 1) {
                    // A lone supplier that yields null leaves the key out, and a rejected value
                    // throws IllegalStateException.
                    value.first()()?.let {
                        if (!isAccepted(it)) {
                            error(SqlStatementFactory.rejectionMessage(it))
                        } else {
                            this[key] = listOf(it)
                        }
                    }
                } else this[key] = value.map {
                    val value = it()
                    if (value != null && !isAccepted(value)) {
                        error(SqlStatementFactory.rejectionMessage(value))
                    } else value
                }
            }
        }
    }

    override fun firstValue(key: String): Any? {
        val list = static?.get(key) as List<Any?>?
        if (list.isNullOrEmpty()) return null
        // Drops the head so the next call gets the following element: [a, b, c] returns a and
        // keeps [b, c]; the last element is never removed.
        if (list.size > 1) {
            static!![key] = list.subList(1, list.size)
        }
        return list.first()
    }

    override fun isAccepted(value: Any?): Boolean {
        return transform(value)
    }

    override fun register(key: String, value: () -> Any?): Cancellable {
        // A blank key throws IllegalArgumentException before any map is created.
        require(key.isNotBlank()) { "Registered key is empty or blank" }
        val map = dynamic ?: MutableScatterMap<Any, Any?>().also {
            dynamic = it
        }
        @Suppress("UNCHECKED_CAST")
        val list = map[key] as MutableList<Function0<Any?>>? ?: mutableListOf<Function0<Any?>>().also {
            map[key] = it
        }
        // Duplicates are appended, not merged; the returned handle gets the same map, key and
        // supplier.
        list += value
        return GetConnectedClientUseCase(map, key, value)
    }
}
