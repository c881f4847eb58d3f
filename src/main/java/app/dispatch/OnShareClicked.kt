/*
 * Chat action carrying the messages the user chose to share.
 */
package app.dispatch

import chat.message.ChatModel

data class OnShareClicked(val message: List<ChatModel>) : ChatAction()
