/*
 * Share effect holding a link string; equality compares only the link, and the hash code is the
 * link's own hash.
 */
package app.share

class LinkClickedEffect(
    val link: String
) : ShareEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LinkClickedEffect) {
            return false
        }
        return link == other.link
    }

    override fun hashCode(): Int = link.hashCode()

    override fun toString(): String = "OnLinkClicked(link=$link)"
}
