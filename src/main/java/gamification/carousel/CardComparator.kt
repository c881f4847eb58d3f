/*
 * A stateless comparator offered as one shared instance. Its when covers every CarouselCard
 * subclass, so a new card kind must get a rank here.
 */
package gamification.carousel

/**
 * Carousel order: rewards that can be claimed now, then locked ones by the level they need, then
 * the claimed ones; cards of the same rank keep their order.
 */
class CardComparator private constructor() : Comparator<CarouselCard> {

    /**
     * Cards that are not locked get 0 as their second key, so they tie within their rank. For
     * example, Locked 5, Available, Locked 3 sorts to Available, Locked 3, Locked 5.
     */
    override fun compare(a: CarouselCard, b: CarouselCard): Int =
        compareValuesBy(a, b, { rank(it) }, { (it as? LockedCard)?.levelRequired ?: 0 })

    private fun rank(card: CarouselCard): Int = when (card) {
        is AvailableCard -> 0
        is LockedCard -> 1
        is ClaimedCard -> 2
    }

    companion object {
        @JvmField
        val instance = CardComparator()
    }
}
