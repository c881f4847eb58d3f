/*
 * Starts two-step deletion: the chat stays hidden until the user confirms or cancels.
 */
package app.chatlist

import app.message.ChatView

data class OnStartDeleting(val chat: ChatView) : ChatListAction()
