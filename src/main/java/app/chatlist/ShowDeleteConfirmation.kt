/*
 * Event asking the UI to confirm deleting the now-hidden chat.
 */
package app.chatlist

import app.message.ChatView

data class ShowDeleteConfirmation(val chat: ChatView) : PageState()
