/*
 * Reads the first chat list emitted by the message DAO and records a chat screen view with the
 * current personality id and the list of chat ids as text.
 */
package app.chat4

import app.chat.events.ChatScreen
import analytics.AnalyticsParam
import kotlinx.coroutines.flow.firstOrNull

class ChatListLoader(
    private val viewModel: ChatDetailViewModel
) {

    suspend fun load() {
        val dao = viewModel.messagesHandler.chatRepository.messageDao

        val chats = dao
            .getChats()
            .firstOrNull()

        // If the flow emits nothing, this is the text "null".
        val activeChats = chats?.map { it.chatId }.toString()

        viewModel.analytics.trackScreen(
            ChatScreen.chat, mapOf(
                AnalyticsParam.Personality to viewModel.personalityIdState.value,
                AnalyticsParam.ActiveChats to activeChats
            )
        )
    }
}
