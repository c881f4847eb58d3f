package app.tools.model

/**
 * A dynamic tool's sections, split into body and footer component lists.
 */
data class DynamicToolModel(
    val id: String,
    val name: String?,
    val description: String?,
    val body: List<ToolComponent>,
    val footer: List<ToolComponent>
)
