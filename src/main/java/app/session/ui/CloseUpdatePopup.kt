/*
 * Actions sent when the update popup for a tool is closed.
 */
package app.session.ui

import app.personality.ToolEntity

internal data class CloseUpdatePopup(
    val item: ToolEntity,
) : ToolsAction
