/*
 * Chat action carrying the messages the user chose to forward.
 */
package app.dispatch

import chat.message.ChatModel

data class OnForwardClicked(val message: List<ChatModel>) : ChatAction()
