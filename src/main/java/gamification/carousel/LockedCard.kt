package gamification.carousel

import app.rewards.ui.CardNavigationAction

/**
 * Card for a reward not yet reachable; levelRequired holds the level needed to unlock it.
 */
data class LockedCard(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String,
    val levelRequired: Int,
    override val onClick: CardNavigationAction
) : CarouselCard()
