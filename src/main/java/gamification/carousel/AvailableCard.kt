package gamification.carousel

import app.rewards.ui.CardNavigationAction

/**
 * Card shown when its reward can be taken now; it carries full content plus the click action the
 * carousel runs.
 */
data class AvailableCard(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String,
    override val onClick: CardNavigationAction
) : CarouselCard()
