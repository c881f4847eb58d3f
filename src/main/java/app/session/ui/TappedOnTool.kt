/*
 * Action for a tapped tool, with the origin it was tapped from sent to analytics.
 */
package app.session.ui

import app.personality.ToolEntity

internal data class TappedOnTool(
    val item: ToolEntity,
    val origin: String,
) : ToolsAction
