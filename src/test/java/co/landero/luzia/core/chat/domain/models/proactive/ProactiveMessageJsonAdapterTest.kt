/*
 * Checks the Moshi adapter for ProactiveMessage: a full object reads with header set and
 * masterUserId null, a write and re-read gives an equal message, and dropping header makes reading
 * throw JsonDataException.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ProactiveMessageJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(ProactiveMessage::class.java)

    private val json =
        """{"type":"text","text":"hi","mediaUrl":"","header":"Hello","content":"c","buttons":[],"messages":[]}"""

    @Test
    fun headerIsReadAndWrittenUnderItsJsonName() {
        val message = adapter.fromJson(json)!!
        assertEquals("Hello", message.header)
        assertEquals(null, message.masterUserId)
        assertEquals(message, adapter.fromJson(adapter.toJson(message)))
    }

    @Test
    fun missingHeaderIsRejected() {
        // The replace removes the header pair along with its trailing comma, so the remaining text
        // is still valid JSON.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json.replace(""""header":"Hello",""", "")) }
    }
}
