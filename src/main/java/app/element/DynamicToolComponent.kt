package app.element

import app.fenrino.FlowAction

/**
 * Component within a dynamic tool.
 */
data class DynamicToolComponent(
    val id: String,
    val type: ElementType,
    val title: String,
    val subtitle: String,
    val options: ArrayList<DynamicToolOptions>,
    val maxLength: Int,
    val placeholder: String,
    val content: String,
    val rawHTML: String,
    val actionType: FlowAction,
    val action: String,
    val enableFullScreen: Boolean,
    val enableScroll: Boolean,
)
