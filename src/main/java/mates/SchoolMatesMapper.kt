/*
 * Maps each mate, in order, to a Candidate, always passing true as the last argument.
 */
package mates

import school.Candidate
import user.profile.SchoolMate

/** The user's friends (the profile API's schoolmates) as people to pick for a chat. */
class SchoolMatesMapper {
    fun map(mates: List<SchoolMate>): List<Candidate> =
        mates.map { Candidate(it.masterUserId, it.nickname, it.alias, true) }
}
