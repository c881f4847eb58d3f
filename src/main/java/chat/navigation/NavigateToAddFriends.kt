/*
 * Event asking to open the add-friends route for a channel id with its member list, compared by
 * both fields.
 */
package chat.navigation

class NavigateToAddFriends(
    val cid: String,
    val members: ArrayList<String>,
) : CardScope() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavigateToAddFriends) return false
        if (cid != other.cid) return false
        // List equality checks elements in order, so the same members in a different order make
        // unequal events.
        if (members != other.members) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cid.hashCode()
        result = 31 * result + members.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToAddFriends(cid=$cid, members=$members)"
    }
}
