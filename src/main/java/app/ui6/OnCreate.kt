/*
 * View action sent on screen impression carrying the chat purpose and messages.
 */
package app.ui6

import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose

data class OnCreate(
    val purpose: NewChatPurpose,
    val messages: List<String>
) : NewChatViewActions()
