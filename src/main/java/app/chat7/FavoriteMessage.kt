/*
 * Wraps a single ChatModel as a ViewAction, with data-class equality and copy().
 */
package app.chat7

import chat.message.ChatModel

data class FavoriteMessage(val model: ChatModel) : ViewAction()
