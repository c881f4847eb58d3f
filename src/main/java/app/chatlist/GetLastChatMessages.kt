/*
 * Exposes the DAO's last-messages query unchanged, so all the ordering and joining happens inside
 * observeLastMessages.
 */
package app.chatlist

import app.message.ChatView
import app.message.MessageDao
import kotlinx.coroutines.flow.Flow

/**
 * The chat list's rows: for every chat that still holds a message, its newest message with the
 * chat's name and picture, newest chat first. Follows the messages, personalities and custom
 * besties tables.
 */
class GetLastChatMessages(
    private val messageDao: MessageDao,
) {
    fun observeChatsPageList(): Flow<List<ChatView>> = messageDao.observeLastMessages()
}
