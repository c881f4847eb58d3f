/*
 * Analytics event for a tool submit. A null tool id or origin becomes an empty string before
 * ToolEventParams builds the parameters.
 */
package app.chat.tools

import events.AnalyticsEvent
import app.eventparams.ToolEventParams

data class DynamicToolSubmitClicked(
    val toolId: String?,
    val origin: String?,
    val selectedOptions: ArrayList<String>
) : AnalyticsEvent("tool_submit", ToolEventParams.submitParams(toolId ?: "", origin ?: "", selectedOptions))
