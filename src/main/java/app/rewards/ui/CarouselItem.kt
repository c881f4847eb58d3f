/*
 * Wraps the reward carousel model in a Card2 constructed with "carousel".
 */
package app.rewards.ui

import gamification.carousel.GamificationCarouselUiModel

data class CarouselItem(val model: GamificationCarouselUiModel) : Card2("carousel") {
    override fun toString(): String = "Carousel(model=$model)"
}
