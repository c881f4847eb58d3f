package app.navigation7

/**
 * Navigation action drawn as an icon; action runs when it is tapped.
 */
data class Icon(val icon: Int, val action: () -> Unit): NavigationAction()
