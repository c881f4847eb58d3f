/*
 * Defines an action that carries the list of chat messages chosen for deletion.
 */
package app.dispatch

import chat.message.ChatModel

data class OnDeleteClicked(val message: List<ChatModel>) : ChatAction()
