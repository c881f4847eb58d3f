package app.element

/**
 * Options within a dynamic tool component.
 */
data class DynamicToolOptions(
    val id: String,
    val title: String,
    val subtitle: String,
)
