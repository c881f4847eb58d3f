/*
 * Wraps the list of school mates as one data value.
 */
package user.profile

data class SchoolMates(
    val school: List<SchoolMate>,
)
