/*
 * A ViewAction wrapping one ChatModel; two instances are equal when their models are equal.
 */
package app.chat7

import chat.message.ChatModel

data class DeleteText(val model: ChatModel) : ViewAction()
