/*
 * Event asking to open the change-image route for a channel id and an image url. Equality and hash
 * use both strings.
 */
package chat.navigation

class NavigateToImage(
    val cid: String,
    val url: String,
) : CardScope() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavigateToImage) return false
        if (cid != other.cid) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cid.hashCode()
        // Worked form: hash = 31 * cid.hashCode() + url.hashCode(), computed in Int and allowed to
        // wrap on overflow.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToImage(cid=$cid, url=$url)"
    }
}
