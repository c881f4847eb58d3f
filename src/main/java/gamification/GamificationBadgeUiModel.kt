package gamification

/**
 * One badge with its challenge state, level and points.
 */
data class GamificationBadgeUiModel(
    val state: ChallengeState,
    val level: Int,
    val points: Int
)
