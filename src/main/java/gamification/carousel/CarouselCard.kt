/*
 * Sealed base of the carousel's card kinds, where each kind supplies its own tap action.
 */
package gamification.carousel

import app.rewards.ui.CardNavigationAction

/**
 * A card of the gamification carousel; [onClick] runs when the card is tapped.
 */
sealed class CarouselCard {
    abstract val onClick: CardNavigationAction
}
