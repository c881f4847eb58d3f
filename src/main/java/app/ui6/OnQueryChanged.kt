/*
 * View action carrying the new search text on each search bar change.
 */
package app.ui6

data class OnQueryChanged(
    val query: String
) : NewChatViewActions()
