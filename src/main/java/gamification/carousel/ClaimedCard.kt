package gamification.carousel

import app.rewards.ui.CardNavigationAction

/**
 * Card for a reward already taken, so only an id, a title and the click action are kept.
 */
data class ClaimedCard(
    val id: String,
    val title: String,
    override val onClick: CardNavigationAction
) : CarouselCard()
