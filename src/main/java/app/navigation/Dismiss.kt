package app.navigation

/**
 * Asks the collector to close the screen.
 */
data object Dismiss : ScreenState()
