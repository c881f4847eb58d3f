/*
 * A ViewEvent carrying a single text string; equality compares only that string.
 */
package app.chat7

data class OnIceBreakerTap(val text: String) : ViewEvent()
