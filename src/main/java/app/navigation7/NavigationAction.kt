package app.navigation7

/**
 * Action shown at the end of the top navigation bar, drawn either as an [Icon] or as a [Text].
 */
sealed class NavigationAction
