/*
 * New-chat view action carrying a single chat channel as its payload.
 */
package app.ui6

import app.solvilia.ChatChannel

data class OnSendMessage(
    val channel: ChatChannel
) : NewChatViewActions()
