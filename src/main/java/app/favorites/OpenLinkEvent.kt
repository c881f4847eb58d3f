/*
 * Navigation event carrying a url. NavigationEventHandler hands that url to ActionButton.openLink,
 * and equality depends only on the url.
 */
package app.favorites

class OpenLinkEvent(val url: String) : NavigationEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenLinkEvent) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String = "OpenLink(" + "url=" + url + ")"
}
