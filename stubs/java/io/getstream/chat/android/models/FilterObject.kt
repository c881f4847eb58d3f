// Stand-in for Stream Chat's query filters (FilterObject and its kinds, Filters; not served by any
// registry). Besides building filters, [FilterObject.matches] applies one to a model, which the
// in-memory chat service uses to answer queries.
package io.getstream.chat.android.models

sealed class FilterObject {
    /** True when [model] (a Channel, Member, Message or User) passes this filter. */
    fun matches(model: Any): Boolean = when (this) {
        is AndFilterObject -> filterObjects.all { it.matches(model) }
        is OrFilterObject -> filterObjects.any { it.matches(model) }
        is NorFilterObject -> filterObjects.none { it.matches(model) }
        is ExistsFilterObject -> ModelFields.valueOf(model, fieldName) != null
        is NotExistsFilterObject -> ModelFields.valueOf(model, fieldName) == null
        is EqualsFilterObject -> ModelFields.sameValue(ModelFields.valueOf(model, fieldName), value)
        is NotEqualsFilterObject -> !ModelFields.sameValue(ModelFields.valueOf(model, fieldName), value)
        is ContainsFilterObject -> when (val field = ModelFields.valueOf(model, fieldName)) {
            is Collection<*> -> field.any { ModelFields.sameValue(it, value) }
            is String -> field.contains(value.toString())
            else -> false
        }
        is GreaterThanFilterObject -> ModelFields.compare(ModelFields.valueOf(model, fieldName), value)?.let { it > 0 } ?: false
        is GreaterThanOrEqualsFilterObject -> ModelFields.compare(ModelFields.valueOf(model, fieldName), value)?.let { it >= 0 } ?: false
        is LessThanFilterObject -> ModelFields.compare(ModelFields.valueOf(model, fieldName), value)?.let { it < 0 } ?: false
        is LessThanOrEqualsFilterObject -> ModelFields.compare(ModelFields.valueOf(model, fieldName), value)?.let { it <= 0 } ?: false
        is InFilterObject -> when (val field = ModelFields.valueOf(model, fieldName)) {
            // "members in [a, b]": every listed id must be a member (Stream's meaning for lists).
            is Collection<*> -> values.all { v -> field.any { ModelFields.sameValue(it, v) } }
            else -> values.any { ModelFields.sameValue(field, it) }
        }
        is NotInFilterObject -> when (val field = ModelFields.valueOf(model, fieldName)) {
            is Collection<*> -> values.none { v -> field.any { ModelFields.sameValue(it, v) } }
            else -> values.none { ModelFields.sameValue(field, it) }
        }
        is AutocompleteFilterObject -> ModelFields.valueOf(model, fieldName)?.toString()
            ?.split(' ', '-', '_')?.any { it.startsWith(value, ignoreCase = true) } ?: false
        is DistinctFilterObject -> (ModelFields.valueOf(model, "members") as? Collection<*>)
            ?.map { it.toString() }?.toSet() == memberIds
        is NeutralFilterObject -> true
    }
}

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject()
data class OrFilterObject(val filterObjects: Set<FilterObject>) : FilterObject()
data class NorFilterObject(val filterObjects: Set<FilterObject>) : FilterObject()
data class ExistsFilterObject(val fieldName: String) : FilterObject()
data class NotExistsFilterObject(val fieldName: String) : FilterObject()
data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class NotEqualsFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class ContainsFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class GreaterThanFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class GreaterThanOrEqualsFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class LessThanFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class LessThanOrEqualsFilterObject(val fieldName: String, val value: Any) : FilterObject()
data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject()
data class NotInFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject()
data class AutocompleteFilterObject(val fieldName: String, val value: String) : FilterObject()
data class DistinctFilterObject(val memberIds: Set<String>) : FilterObject()
object NeutralFilterObject : FilterObject() {
    override fun toString(): String = "NeutralFilterObject"
}

object Filters {
    @JvmStatic fun neutral(): FilterObject = NeutralFilterObject
    @JvmStatic fun exists(fieldName: String): FilterObject = ExistsFilterObject(fieldName)
    @JvmStatic fun notExists(fieldName: String): FilterObject = NotExistsFilterObject(fieldName)
    @JvmStatic fun contains(fieldName: String, value: Any): FilterObject = ContainsFilterObject(fieldName, value)
    @JvmStatic fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())
    @JvmStatic fun or(vararg filters: FilterObject): FilterObject = OrFilterObject(filters.toSet())
    @JvmStatic fun nor(vararg filters: FilterObject): FilterObject = NorFilterObject(filters.toSet())
    @JvmStatic fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)
    @JvmStatic fun ne(fieldName: String, value: Any): FilterObject = NotEqualsFilterObject(fieldName, value)
    @JvmStatic fun greaterThan(fieldName: String, value: Any): FilterObject = GreaterThanFilterObject(fieldName, value)
    @JvmStatic fun greaterThanEquals(fieldName: String, value: Any): FilterObject = GreaterThanOrEqualsFilterObject(fieldName, value)
    @JvmStatic fun lessThan(fieldName: String, value: Any): FilterObject = LessThanFilterObject(fieldName, value)
    @JvmStatic fun lessThanEquals(fieldName: String, value: Any): FilterObject = LessThanOrEqualsFilterObject(fieldName, value)
    /**
     * Stream's Filters also has in with Number varargs, and nin with String or Number varargs.
     * This stub offers only the String vararg and List forms of in, and only the List form of nin.
     */
    @JvmStatic fun `in`(fieldName: String, vararg values: String): FilterObject = InFilterObject(fieldName, values.toSet())
    @JvmStatic fun `in`(fieldName: String, values: List<Any>): FilterObject = InFilterObject(fieldName, values.toSet())
    @JvmStatic fun nin(fieldName: String, values: List<Any>): FilterObject = NotInFilterObject(fieldName, values.toSet())
    @JvmStatic fun autocomplete(fieldName: String, value: String): FilterObject = AutocompleteFilterObject(fieldName, value)
    @JvmStatic fun distinct(memberIds: List<String>): FilterObject = DistinctFilterObject(memberIds.toSet())
}
