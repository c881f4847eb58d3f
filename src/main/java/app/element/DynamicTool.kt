package app.element

/**
 * Dynamic tool definition with footer and body items.
 */
data class DynamicTool(
    val id: String, val name: String, val description: String,
    val footer: ArrayList<DynamicToolComponent>, val body: ArrayList<DynamicToolComponent>,
    val resultId: String?
)
