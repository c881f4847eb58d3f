/*
 * Exercises LuziaDatabase in memory under Robolectric. Messages are saved, counted, paged and
 * cleared per personality id through the message DAO, and personalities are stored through the
 * personality DAO. Each test builds its own database and closes it at the end, so no rows carry
 * over between tests. allowMainThreadQueries is needed because runBlocking runs the DAO calls on
 * the test thread.
 */
package co.landero.fouundation.persistence

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.message.MessageEntity
import app.message.MessageType
import app.database.query.PersonalityEntity
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuziaDatabaseTest {
    /**
     * Builds a text message for one personality with every optional field null or false; the
     * leading 0 leaves the id to Room, which is why the first save returns 1.
     */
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
        // A null personality id counts every row: 3 here, two for aster and one for bob.
        assertEquals(3, dao.countMessages(null))
        // updateMessageStatus hands back aster's messages newest first: "there" before "hi".
        assertEquals(listOf("there", "hi"), dao.updateMessageStatus("aster", 10).map { it.text })

        val metadata = dao.observeMessages("aster").first()!!
        assertEquals(2L, metadata.messageCount)
        // lastMessageId is 2 because aster's rows got ids 1 and 2, while bob's row got id 3.
        assertEquals(2L, metadata.lastMessageId)

        dao.clearMessages("aster")
        assertEquals(0, dao.countMessages("aster"))
        // Row 3 is bob's only message, so deleting it by id leaves the table empty.
        dao.deleteMessageById(3)
        assertEquals(0, dao.countMessages(null))
        db.close()
    }

    @Test
    fun pagesAPersonalitysMessagesNewestFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getMessageDao()
        (1L..5L).forEach { dao.saveMessage(message("aster", "m$it", it)) }
        dao.saveMessage(message("bob", "other", 9))

        val source = dao.messagesFor("aster")
        // A refresh with a null key and load size 2 starts at aster's newest message; nextKey 2 is
        // where the second page begins.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("m5", "m4"), first.data.map { it.text })
        assertEquals(2, first.nextKey)
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("m3", "m2"), next.data.map { it.text })
        assertEquals(1, next.itemsAfter)
        db.close()
    }

    @Test
    fun storesPersonalitiesAndCountsAiMessages() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
            .allowMainThreadQueries().build()
        val personality = PersonalityEntity("aster", "Aster", "Tutor", "t.png", "tag", "tag desc", null, 2, true,
            listOf("Hi", "Hello"), null, null, null)
        db.getPersonalityDao().addPersonality(personality)
        // Adding the same id again replaces the row, so observePersonality emits the copy named
        // Aster 2.
        db.getPersonalityDao().addPersonality(personality.copy(name = "Aster 2"))
        db.getMessageDao().saveMessage(message("aster", "q", 1))
        db.getMessageDao().saveMessage(message("aster", "a", 2).copy(isAi = true))

        assertEquals(personality.copy(name = "Aster 2"), db.getPersonalityDao().observePersonality("aster").first())
        assertEquals(1, db.getMessageDao().countAiMessages("aster"))
        // getAllMessages returns the rows oldest first, the reverse order of the per-personality
        // queries above.
        assertEquals(listOf("q", "a"), db.getMessageDao().getAllMessages().map { it.text })
        db.close()
    }
}
