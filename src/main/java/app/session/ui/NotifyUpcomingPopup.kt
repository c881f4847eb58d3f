/*
 * Actions sent when the notify button of the coming-soon popup is pressed.
 */
package app.session.ui

import app.personality.ToolEntity

internal data class NotifyUpcomingPopup(
    val item: ToolEntity,
) : ToolsAction
