/*
 * Checks ChatMessagesPagingSource over five messages. Pages run newest first, keys act as offsets
 * into that order (as the asserted pages show), and paging stops at either end.
 */
package app.chat.paging

import androidx.paging.PagingSource
import app.message.MessageEntity
import app.message.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChatMessagesPagingSourceTest {
    /**
     * Builds a text message for one chat, using id for its id, inside its text, and again further
     * down the argument list. Most optional fields are null.
     */
    private fun message(id: Long) = MessageEntity(
        id, "luzia", "text $id", null, false, true, false, MessageType.Text, null, id, null, null,
        null, false, false, null, null, null, null,
    )

    private val messages = (1L..5L).map(::message)

    @Test
    fun firstLoadStartsAtTheNewestMessages() = runBlocking {
        val source = ChatMessagesPagingSource(messages)
        val page = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // A refresh of size 2 returns messages 5 and 4. nextKey 2 points just past them, and the 3
        // older messages remain after.
        assertEquals(listOf(5L, 4L), page.data.map { it.messageId })
        assertNull(page.prevKey)
        assertEquals(2, page.nextKey)
        assertEquals(3, page.itemsAfter)
    }

    @Test
    fun appendingPastTheOldestMessageEndsPaging() = runBlocking {
        val source = ChatMessagesPagingSource(messages)
        source.load(PagingSource.LoadParams.Refresh(null, 2, false))
        // An append from key 4 with size 2 finds only message 1, so nextKey is null and prevKey is
        // the requested key.
        val page = source.load(PagingSource.LoadParams.Append(4, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1L), page.data.map { it.messageId })
        assertEquals(4, page.prevKey)
        assertNull(page.nextKey)
    }

    @Test
    fun prependNeverReachesBelowTheFirstMessage() = runBlocking {
        val source = ChatMessagesPagingSource(messages)
        source.load(PagingSource.LoadParams.Refresh(null, 2, false))
        // A prepend at key 1 with size 3 would reach before the first position, so only message 5
        // comes back and prevKey is null.
        val page = source.load(PagingSource.LoadParams.Prepend(1, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(5L), page.data.map { it.messageId })
        assertNull(page.prevKey)
    }
}
