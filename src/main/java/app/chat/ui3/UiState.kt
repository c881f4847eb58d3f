package app.chat.ui3

/**
 * One-off effects emitted by the personality profile screen, separate from persistent UI state.
 */
sealed class PersonalityProfileEffect

/** Leaves the profile. */
data object GoBack : PersonalityProfileEffect()

/** Opens the personality's favorites. */
data object NavigateToFavorites : PersonalityProfileEffect()

/** Opens sign-up. */
data object NavigateToSignup : PersonalityProfileEffect()
