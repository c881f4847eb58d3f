package co.landero.fouundation.persistence

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.message.MessageEntity
import app.message.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuziaDatabaseTest {
    private fun message(personalityId: String, text: String, timeStamp: Long) = MessageEntity(
        0, personalityId, text, null, false, false, false, MessageType.Text, null, timeStamp,
        null, null, null, false, false, null, null, null, null,
    )

    @Test
    fun savesCountsAndClearsMessagesPerPersonality() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getMessageDao()
        val id = dao.saveMessage(message("aster", "hi", 1)) as Long
        dao.saveMessage(message("aster", "there", 2))
        dao.saveMessage(message("bob", "yo", 3))

        assertEquals(1L, id)
        assertEquals(2, dao.countMessages("aster"))
        assertEquals(3, dao.countMessages(null))
        assertEquals(listOf("there", "hi"), dao.updateMessageStatus("aster", 10).map { it.text })

        dao.clearMessages("aster")
        assertEquals(0, dao.countMessages("aster"))
        dao.deleteMessageById(3)
        assertEquals(0, dao.countMessages(null))
        db.close()
    }
}
