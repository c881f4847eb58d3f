/*
 * Action holding a clicked url; equality and hashing use only the url, while toString labels it
 * OnLinkClicked.
 */
package app.share

class UrlClickedEvent(
    val url: String
) : ShareContentViewAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UrlClickedEvent) {
            return false
        }
        return url == other.url
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "OnLinkClicked(url=$url)"
}
