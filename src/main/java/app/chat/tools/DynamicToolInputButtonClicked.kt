/*
 * Analytics event for a tap on a tool input. It sends the tool and input type, and adds the
 * parameter id only when that id is neither null nor empty.
 */
package app.chat.tools

import events.AnalyticsEvent

data class DynamicToolInputButtonClicked(
    val toolId: String?,
    val inputType: String,
    val inputId: String?
) : AnalyticsEvent("tool_input_tap", run {
    val params = mutableMapOf("tool" to (toolId ?: ""), "input" to inputType)
    if (!inputId.isNullOrEmpty()) {
        params["parameter"] = inputId
    }
    params
})
