/*
 * Carries a screen name with optional properties, which default to an empty map.
 */
package analytics

open class Screen(val value: String, val properties: Map<String, Any?>) {
    constructor(value: String) : this(value, emptyMap())
}
