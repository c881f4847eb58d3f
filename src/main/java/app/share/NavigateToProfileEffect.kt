/*
 * Share effect holding a user id; equality and hash code both depend on that id alone, and
 * toString labels it NavigateToProfile.
 */
package app.share

class NavigateToProfileEffect(
    val userId: String
) : ShareEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToProfileEffect) {
            return false
        }
        return userId == other.userId
    }

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "NavigateToProfile(userId=$userId)"
}
