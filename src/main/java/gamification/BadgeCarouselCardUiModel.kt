/*
 * Wraps the list of badge models for one carousel card.
 */
package gamification

data class BadgeCarouselCardUiModel(
    val badges: ArrayList<GamificationBadgeUiModel>
)
