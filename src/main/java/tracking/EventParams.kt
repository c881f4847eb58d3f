package tracking

/**
 * The params of an analytics event that carries one property.
 */
fun eventParams(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
