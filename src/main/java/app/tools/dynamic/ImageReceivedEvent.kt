/*
 * Carries a received image's URI, name and size as a ToolNavBase event, with value equality over
 * all three fields.
 */
package app.tools.dynamic

class ImageReceivedEvent(
    val imageUri: String,
    val name: String,
    val size: Long
) : ToolNavBase() {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ImageReceivedEvent) return false
        if (imageUri != o.imageUri) return false
        if (name != o.name) return false
        return size == o.size
    }

    /**
     * Same 31-based combination as equals' field order, so equal events share a hash.
     */
    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    /**
     * The label reads OnImageReceived rather than the class name, which is what logs will show.
     */
    override fun toString(): String = "OnImageReceived(imageUri=$imageUri, name=$name, size=$size)"
}
