/*
 * Wraps a badge carousel model in a Card2 constructed with "badges".
 */
package app.rewards.ui

import gamification.BadgeCarouselCardUiModel

data class BadgesItem(val model: BadgeCarouselCardUiModel) : Card2("badges") {
    override fun toString(): String = "Badges(model=$model)"
}
