/*
 * A ViewEvent carrying one payload string; NavigateToSources carries a payload string as a
 * ViewAction.
 */
package app.chat7

data class OnSourcesTapped(val payload: String) : ViewEvent()
