/*
 * Immutable state for the gamification screen. Every field has a default, so
 * GamificationViewState() is the empty starting state.
 */
package app.navigation6

import app.challenges.ScreenMarker

internal data class GamificationViewState(
    val sections: List<GamificationSection> = emptyList(),
    val lockedInfoForLevel: Int? = null,
    val showInfoPopup: Boolean = false,
    val informationItems: List<OnboardingSlide> = emptyList(),
) : ScreenMarker {
}
