/*
 * Describes a school by its id, title and description strings.
 */
package user.profile

data class School(
    val id: String,
    val title: String,
    val description: String,
)
