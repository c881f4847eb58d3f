/*
 * Screen record for the tool presentation screen, keyed by the tool id or an empty string.
 */
package app.chat.tools

import analytics.Screen

data class DynamicTools(
    val toolId: String?
) : Screen("presentation_tool", mapOf("tool" to (toolId ?: "")))
