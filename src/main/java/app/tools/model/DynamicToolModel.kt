/*
 * Holds a dynamic tool's body and footer components, recomputing the combined and button-only
 * lists on every read.
 */
package app.tools.model

data class DynamicToolModel(
    val id: String,
    val name: String?,
    val description: String?,
    val body: List<ToolComponent>,
    val footer: List<ToolComponent>
) {
    /** Every component, body first. */
    val contents: List<ToolComponent>
        get() = body + footer

    /**
     * Keeps body-then-footer order.
     */
    val buttons: List<ToolComponent>
        get() = contents.filter { it.type == ToolType.BUTTON }
}
