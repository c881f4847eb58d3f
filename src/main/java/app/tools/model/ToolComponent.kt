package app.tools.model

import app.links.model.WidgetType as ToolType
import app.tools.model.QualifierOption as ToolOption

/**
 * A UI section of a dynamic tool.
 */
data class ToolComponent(
    val id: String,
    val title: String,
    val subtitle: String?,
    val type: ToolType,
    val options: List<ToolOption>,
    val maxLength: Int?,
    val placeholder: String?,
    val content: String?,
    val actionType: ToolActionType?,
    val action: String?,
    val rawHTML: String?,
    val enableFullScreen: Boolean?,
    val enableScroll: Boolean?,
)
