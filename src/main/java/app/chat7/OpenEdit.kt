/*
 * A ViewAction wrapping one ChatModel; its equals and hashCode derive from that model.
 */
package app.chat7

import chat.message.ChatModel

data class OpenEdit(val model: ChatModel) : ViewAction()
