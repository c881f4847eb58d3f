package app.navigation7

/**
 * Action shown at the end of the top navigation bar, drawn either as an [IconAction] or as a [TextAction].
 */
sealed class NavigationAction
