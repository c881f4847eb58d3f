/*
 * A ViewAction holding one opaque payload string, which is not parsed here.
 */
package app.chat7

data class NavigateToSources(val payload: String) : ViewAction()
