package app.tools.model

/**
 * A selectable option with an optional title and description.
 */
data class QualifierOption(
    val id: String?,
    val title: String?,
    val description: String?,
)
