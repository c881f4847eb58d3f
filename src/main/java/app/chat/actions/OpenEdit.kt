/*
 * Carries the chat model that ChatViewModel stores as the one under edit.
 */
package app.chat.actions

import chat.message.ChatModel

data class OpenEdit(val model: ChatModel) : ChatAction()
