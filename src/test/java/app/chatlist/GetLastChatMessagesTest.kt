/*
 * Checks that GetLastChatMessages reads the real message table in an in-memory Room database. It
 * should yield one row per chat, carrying that chat's newest message, with chats ordered by that
 * message's time. Flagging a chat as deleted, or clearing its messages, drops it from the next
 * emission.
 */
package app.chatlist

import androidx.room.Room
import app.message.MessageEntity
import app.message.MessageType
import co.landero.fouundation.persistence.LuziaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetLastChatMessagesTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getMessageDao()
    private val chats = GetLastChatMessages(dao)

    /**
     * Inserts a text message with id 0; isAi and isRead default to true, so only the unread case
     * has to say otherwise.
     */
    private suspend fun message(chat: String, text: String, time: Long, isAi: Boolean = true, isRead: Boolean = true) =
        dao.saveMessage(MessageEntity(0, chat, text, null, isAi, isRead, false, MessageType.Text, null, time, null, null, null, false, false, null, null, null, null))

    @Test
    fun oneRowPerChatWithItsNewestMessageNewestChatFirstAndDeletedChatsLeaveTheList() = runBlocking {
        message("LuzIA", "hello", 10)
        // This is LuzIA's newest message at time 30, so its text, unread flag and timestamp must
        // stand for the whole chat.
        message("LuzIA", "latest from luzia", 30, isRead = false)
        message("math", "2 + 2 = 4", 20)

        // first() takes one emission of the flow, which is enough because nothing is written while
        // it is collected.
        val rows = chats.observeChatsPageList().first()
        assertEquals(listOf("LuzIA", "math"), rows.map { it.chatId })
        assertEquals("latest from luzia", rows.first().text)
        assertEquals(false, rows.first().isRead)
        assertEquals(30L, rows.first().timeStamp)

        // The chat list hides a chat while its deletion waits for confirmation, and clears it after.
        dao.setPersonalityDeleted("LuzIA", true)
        assertEquals(listOf("math"), chats.observeChatsPageList().first().map { it.chatId })
        dao.setPersonalityDeleted("LuzIA", false)
        // The deleted flag is reset first, so the final list shows that clearing the messages
        // alone removes math.
        dao.clearMessages("math")
        assertEquals(listOf("LuzIA"), chats.observeChatsPageList().first().map { it.chatId })
    }
}
