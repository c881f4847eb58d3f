/*
 * Normalizes arbitrary values into the types that analytics SDKs accept.
 */
package converters

/**
 * The value as analytics SDKs take it (Bundle values, user properties): strings, numbers and
 * booleans as they are, enums by name, collections as comma-separated text, anything else as its
 * text; null stays null.
 */
fun Any?.toAnalyticsValue(): Any? = when (this) {
    // Branch order matters: other numbers, such as Short or BigDecimal, become Double. Collection
    // items are converted one by one, so an enum entry A, null and 3 give A,null,3.
    null -> null
    is String, is Int, is Long, is Double, is Float, is Boolean -> this
    is Number -> toDouble()
    is Enum<*> -> name
    is Collection<*> -> joinToString(",") { it.toAnalyticsValue().toString() }
    is Array<*> -> joinToString(",") { it.toAnalyticsValue().toString() }
    else -> toString()
}
