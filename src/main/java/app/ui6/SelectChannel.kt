/*
 * View action sent when a channel row is clicked, carrying that channel.
 */
package app.ui6

import app.solvilia.ChatChannel

data class SelectChannel(
    val channel: ChatChannel
) : NewChatViewActions()
