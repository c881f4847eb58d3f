package school

/**
 * A person the user can pick to chat with: their master user id ([id] and [masterId]), the name
 * shown for them, whether they can be chatted with, and whether they are a student.
 */
data class Candidate(val id: String, val name: String, val isActive: Boolean, val isStudent: Boolean) {
    val masterId: String get() = id
}
