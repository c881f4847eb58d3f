/*
 * Actions sent when the coming-soon popup for a tool is closed.
 */
package app.session.ui

import app.personality.ToolEntity

internal data class CloseUpcomingPopup(
    val item: ToolEntity,
) : ToolsAction
