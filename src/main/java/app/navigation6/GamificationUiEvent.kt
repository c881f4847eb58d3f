package app.navigation6

/**
 * One-off navigation events of the gamification screen.
 */
sealed class GamificationUiEvent {
    /** Opens the profile editor. */
    data object OpenProfileEditor : GamificationUiEvent()

    /** Opens sign-up (the screen's account upsell). */
    data object OpenSubscriptionPaywall : GamificationUiEvent()
}
