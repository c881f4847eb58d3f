// Stand-in for Stream Chat's query sorts (QuerySorter, QuerySortByField; not served by any registry):
// sorts by named fields, as the in-memory chat service applies them.
package io.getstream.chat.android.models.querysort

import io.getstream.chat.android.models.ModelFields

interface QuerySorter<T : Any> {
    /** Orders models by the sort's fields, in order; missing values go last. */
    val comparator: Comparator<in T>

    /** The sort as the service receives it: [{"field": name, "direction": 1 or -1}, ...]. */
    fun toDto(): List<Map<String, Any>>
}

enum class SortDirection(val value: Int) { DESC(-1), ASC(1) }

class QuerySortByField<T : Any>() : QuerySorter<T> {
    private val fields = mutableListOf<Pair<String, SortDirection>>()

    private constructor(fields: List<Pair<String, SortDirection>>) : this() {
        this.fields += fields
    }

    fun asc(fieldName: String): QuerySortByField<T> = QuerySortByField(fields + (fieldName to SortDirection.ASC))
    fun desc(fieldName: String): QuerySortByField<T> = QuerySortByField(fields + (fieldName to SortDirection.DESC))
    fun ascByName(fieldName: String): QuerySortByField<T> = asc(fieldName)
    fun descByName(fieldName: String): QuerySortByField<T> = desc(fieldName)

    override val comparator: Comparator<in T>
        get() = Comparator { a, b ->
            for ((name, direction) in fields) {
                val va = ModelFields.valueOf(a, name)
                val vb = ModelFields.valueOf(b, name)
                val order = when {
                    va == null && vb == null -> 0
                    va == null -> return@Comparator 1
                    vb == null -> return@Comparator -1
                    else -> ModelFields.compare(va, vb) ?: 0
                }
                if (order != 0) return@Comparator if (direction == SortDirection.ASC) order else -order
            }
            0
        }

    override fun toDto(): List<Map<String, Any>> =
        fields.map { (name, direction) -> mapOf("field" to name, "direction" to direction.value) }

    override fun equals(other: Any?): Boolean = other is QuerySortByField<*> && other.fields == fields
    override fun hashCode(): Int = fields.hashCode()
    override fun toString(): String = "QuerySortByField(${toDto()})"

    companion object {
        fun <R : Any> ascByName(fieldName: String): QuerySortByField<R> = QuerySortByField<R>().asc(fieldName)
        fun <R : Any> descByName(fieldName: String): QuerySortByField<R> = QuerySortByField<R>().desc(fieldName)
    }
}
