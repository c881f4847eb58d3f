package app.landing

/**
 * One-off events of the landing screen, handled by the screen while it is shown.
 */
sealed class DefaultStorage {
    /** The landing was opened from a deep link that asks for the in-app review. */
    data object RequestReview : DefaultStorage()
}
