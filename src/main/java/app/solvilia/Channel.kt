package app.solvilia

/**
 * Always passed to ChatChannel as true, unlike Mate which forwards the candidate's isActive.
 */
data class Channel(
    val id: String,
    val name: String,
    val image: String,
) : ChatChannel(id, name, true)
