/*
 * Adapts a Candidate into a ChatChannel using its id, name and isActive flag.
 */
package app.solvilia

import school.Candidate

data class Mate(
    val schoolMate: Candidate
) : ChatChannel(
    schoolMate.id,
    schoolMate.name,
    schoolMate.isActive
)
