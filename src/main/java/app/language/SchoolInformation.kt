/*
 * Pairs a school name with a student flag, and either may be null.
 */
package app.language

data class SchoolInformation(
    val name: String?,
    val isStudent: Boolean?
)
