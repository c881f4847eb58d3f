/*
 * Immutable screen state holding the list of items shown as chat tools.
 */
package app.navigation4

import app.challenges.ScreenMarker

data class ToolsInChatViewState(val items: List<Any?>) : ScreenMarker
