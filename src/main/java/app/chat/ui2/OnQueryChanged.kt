/*
 * An AuthEvent carrying the latest query text as an immutable value.
 */
package app.chat.ui2

data class OnQueryChanged(val query: String) : AuthEvent()
