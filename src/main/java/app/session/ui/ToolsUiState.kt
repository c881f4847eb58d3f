/*
 * Holds one snapshot for the Tools screen: the tool lists, the action callback, the banner flags
 * and optional gamification data, where null selects the plain top bar.
 */
package app.session.ui

import app.challenges.ScreenMarker
import app.personality.ToolEntity
import app.ui.chat2.ModelParams

data class ToolsUiState(
    val tools: List<ToolEntity>,
    val homeTools: List<ToolEntity>,
    val onAction: (ToolsAction) -> Unit,
    val showDorreRelBanner: Boolean,
    val showDorreRelNavigation: Boolean = false,
    val gamificationData: ModelParams?,
) : ScreenMarker
