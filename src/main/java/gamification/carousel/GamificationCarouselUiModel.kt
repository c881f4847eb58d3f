package gamification.carousel

/**
 * State for the whole carousel; nextLevelWithReward is null when no later level holds a reward.
 */
data class GamificationCarouselUiModel(
    val models: ArrayList<CarouselCard>,
    val nextLevelWithReward: Int?,
    val willEarnFirstReward: Boolean
)
