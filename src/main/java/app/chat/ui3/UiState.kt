package app.chat.ui3

/**
 * One-off effects emitted by the personality profile screen, separate from persistent UI state.
 */
sealed class PersonalityProfileEffect
