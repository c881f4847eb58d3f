/*
 * Event asking to open a user's external profile by masterUserId. Before navigating, the collector
 * sends an OnOptionClicked with "profile_picture". Equal ids make equal events.
 */
package chat.navigation

class NavigateToUser(val masterUserId: String): CardScope() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavigateToUser) return false
        if (masterUserId != other.masterUserId) return false

        return true
    }

    override fun hashCode(): Int {
        return masterUserId.hashCode()
    }

    override fun toString(): String {
        return "NavigateToUser(masterUserId=$masterUserId)"
    }
}
