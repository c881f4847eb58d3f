/*
 * Pairs a label string with a callback as a NavigationAction.
 */
package app.navigation7

data class TextAction(val text: String, val action: () -> Unit): NavigationAction()
