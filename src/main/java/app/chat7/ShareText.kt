/*
 * A ViewAction wrapping one ChatModel, compared by value as a data class.
 */
package app.chat7

import chat.message.ChatModel

data class ShareText(val model: ChatModel) : ViewAction()
