package app.element

/**
 * Plain text content.
 */
data class ContentText(
    val content: String,
)
