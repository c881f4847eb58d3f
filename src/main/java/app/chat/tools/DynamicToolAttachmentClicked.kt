/*
 * Analytics event for a tool attachment choice, with a null tool id sent as an empty string.
 */
package app.chat.tools

import events.AnalyticsEvent

data class DynamicToolAttachmentClicked(
    val toolId: String?,
    val inputType: String
) : AnalyticsEvent("tool_attachment_selection", mapOf("tool" to (toolId ?: ""), "type" to inputType))
