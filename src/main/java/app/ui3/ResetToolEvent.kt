/*
 * Asks the screen to reset the tool with the carried id.
 */
package app.ui3

data class ResetToolEvent(val toolId: String) : DynamicToolEvent() {
    override fun toString(): String = "ResetTool(toolId=$toolId)"
}
