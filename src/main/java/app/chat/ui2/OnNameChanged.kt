/*
 * Auth event carrying a changed text value as a String.
 */
package app.chat.ui2

data class OnNameChanged(val text: String) : AuthEvent()
