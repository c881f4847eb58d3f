package app.resource

/**
 * A resource referenced by a plain URL.
 */
data class PlainUrl(
    val url: String,
) : Resource {
    /**
     * Prints "Plain(...)" instead of the data class default "PlainUrl(url=...)".
     */
    override fun toString() = "Plain(url=$url)"
}
