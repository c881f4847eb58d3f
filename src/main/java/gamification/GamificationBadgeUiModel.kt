/*
 * Describes one badge for display: its state plus level and points.
 */
package gamification

import app.rewards.ui.BadgeState

data class GamificationBadgeUiModel(
    val state: BadgeState,
    val level: Int,
    val points: Int
)
