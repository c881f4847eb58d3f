/*
 * Lets the friends answer be read as mates, the same list as school.
 */
package user.profile

/** The profile API's friends answer, read as its list of mates. */
typealias SchoolMatesResponse = SchoolMates

val SchoolMatesResponse.mates: List<SchoolMate> get() = school
