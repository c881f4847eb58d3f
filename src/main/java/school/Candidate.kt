/*
 * Holds a person who can be picked. masterId only reads id, so the two always hold the same value,
 * and isStudent is false unless given.
 */
package school

/**
 * A person who can be picked for a chat: a friend of the user or a username search result. id is
 * the master user id ([masterId]); an inactive one is shown but cannot be picked.
 */
data class Candidate(
    val id: String,
    val name: String,
    val username: String,
    val isActive: Boolean,
    val isStudent: Boolean = false,
) {
    val masterId: String get() = id
}
