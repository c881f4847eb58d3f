/*
 * Pairs a drawable resource id with a callback as a NavigationAction.
 */
package app.navigation7

data class IconAction(val iconRes: Int, val action: () -> Unit): NavigationAction()
