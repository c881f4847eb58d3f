/*
 * Finds the Pronouns entry matching a string, treating null as empty.
 */
package user.profile

object PronounsLookup {
    fun findByValue(value: String?): Pronouns? =
        Pronouns.values().firstOrNull { it.value == (value ?: "") }
}
