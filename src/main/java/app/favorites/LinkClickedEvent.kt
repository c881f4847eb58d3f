/*
 * Event holding a clicked link's url. Two instances are equal exactly when their url strings are
 * equal, and toString labels it OnLinkClicked.
 */
package app.favorites

class LinkClickedEvent(val url: String) : ChatEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkClickedEvent) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String = "OnLinkClicked(" + "url=" + url + ")"
}
