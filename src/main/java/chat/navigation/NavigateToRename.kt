/*
 * Event asking to open the rename-group route for a channel id, carrying the current name. Both
 * fields decide equality and hash.
 */
package chat.navigation

class NavigateToRename(
    val cid: String,
    val name: String,
): CardScope() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavigateToRename) return false
        if (cid != other.cid) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cid.hashCode()
        // Overflow in this sum simply wraps, as Int arithmetic does.
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToRename(cid=$cid, name=$name)"
    }
}
