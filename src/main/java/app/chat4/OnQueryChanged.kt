/*
 * A screen event that carries the updated query text.
 */
package app.chat4

data class OnQueryChanged(val query: String) : ScreenEvent()
