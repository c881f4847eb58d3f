/*
 * Analytics event for choosing a tool parameter value. The public constructor fixes inputType to
 * "parameter", and the sent map uses that same fixed value, with null ids sent as empty strings.
 */
package app.chat.tools

import events.AnalyticsEvent

data class DynamicToolInputSelected private constructor(
    val toolId: String?,
    val inputType: String,
    val inputId: String?
) : AnalyticsEvent(
    "tool_input_value_select",
    mapOf(
        "tool" to (toolId ?: ""),
        "input" to "parameter",
        "parameter" to (inputId ?: "")
    )
) {
    constructor(toolId: String?, inputId: String?) : this(toolId, "parameter", inputId)
}
