/*
 * Event carrying a generated link, compared, hashed and printed by that link alone.
 */
package chat.navigation

/**
 * NavigationEventCollector handles it by formatting the link into a string and sharing that text.
 */
class LinkGenerated(val link: String): CardScope() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkGenerated) return false

        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }

    override fun toString(): String {
        return "LinkGenerated(link=$link)"
    }
}
