/*
 * Carries a received document's URI, name and size as a ToolNavBase event, with value equality
 * over all three fields so two events for the same document compare equal.
 */
package app.tools.dynamic

class DocumentReceivedEvent(
    val docUri: String,
    val name: String,
    val size: Long
) : ToolNavBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentReceivedEvent) return false
        if (docUri != other.docUri) return false
        if (name != other.name) return false
        return size == other.size
    }

    /**
     * Mixes the three field hashes with multiplier 31 in the same field order as equals, so equal
     * events always hash alike.
     */
    override fun hashCode(): Int {
        var result = docUri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnDocumentReceived(docUri=$docUri, name=$name, size=$size)"
    }

}
