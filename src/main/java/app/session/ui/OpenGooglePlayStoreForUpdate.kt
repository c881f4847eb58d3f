/*
 * Actions sent when the update popup's open-store button is pressed.
 */
package app.session.ui

import app.personality.ToolEntity

internal data class OpenGooglePlayStoreForUpdate(
    val item: ToolEntity,
) : ToolsAction
