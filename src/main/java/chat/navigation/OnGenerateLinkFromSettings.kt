/*
 * Action marking a link request from settings. Every instance has the same fixed source, so all
 * instances are equal and share one hash.
 */
package chat.navigation

class OnGenerateLinkFromSettings : AttachmentMediaUtils() {
    val source: String = "settings"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnGenerateLinkFromSettings) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "OnGenerateLink(source=$source)"
    }
}
