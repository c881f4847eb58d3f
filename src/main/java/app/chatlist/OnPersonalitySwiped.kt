/*
 * Swipe on a chat; dispatch only records swipe-delete analytics for it.
 */
package app.chatlist

import app.message.ChatView

data class OnPersonalitySwiped(val chat: ChatView) : ChatListAction()
