package app.dorrerel

/**
 * Actions of the streaks / bestie-points screen, handled by StreakDorreRelViewModel.onAction.
 */
sealed class DorreRelAction
