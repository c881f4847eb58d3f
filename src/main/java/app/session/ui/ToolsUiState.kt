package app.session.ui

import app.challenges.ScreenMarker
import app.dispatch.ActionRouter
import gamification.RewardProgress

/**
 * gamificationData decides whether the screen shows the top bar (null) or the gamification
 * section.
 */
data class ToolsUiState(
    val tools: List<ToolDefinition>,
    val homeTools: List<ToolDefinition>,
    val onAction: (ActionRouter) -> Unit,
    val showDorreRelBanner: Boolean,
    val showDorreRelNavigation: Boolean = false,
    val gamificationData: RewardProgress?,
) : ScreenMarker
