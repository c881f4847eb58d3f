/*
 * Checks the chat-client side of ChatRepository. The client is built once with the key read from
 * SecureStorage and dropped on clear. A missing key is refused. User ids appended as stored
 * entries are matched exactly. Each repository uses a preferences file named after its key, so
 * tests never share entries.
 */
package app.chat.client

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.sharing.api.GroupApi
import com.squareup.moshi.Moshi
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.SecureKey
import storage.SecureStorage
import storage.StoreBackedCache

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every GroupApi call throws with the method name, so any test path that reached the group API
     * would fail.
     */
    private val groupApi = Proxy.newProxyInstance(GroupApi::class.java.classLoader, arrayOf(GroupApi::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as GroupApi

    private fun repository(streamKey: String) = ChatRepository(
        context,
        object : SecureStorage {
            // Only KEY_GET_STREAM_API returns the key given to repository.
            override fun obtainKey(key: SecureKey) = if (key == SecureKey.KEY_GET_STREAM_API) streamKey else ""
        },
        groupApi,
        StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "chat-$streamKey.preferences_pb") }),
        Moshi.Builder().build(),
    )

    @Test
    fun chatClientIsBuiltOnceWithTheStoredKeyAndCleared() = runBlocking {
        val repository = repository("stream-key")
        val client = repository.getOrInitChatClient()
        assertEquals("stream-key", client.apiKey)
        // A second call returns the same instance instead of building another client.
        assertSame(client, repository.getOrInitChatClient())
        repository.clearChatClient()
        assertTrue(repository.chatClient == null)
    }

    @Test
    fun missingStreamKeyIsRefused() {
        // With no stored stream key, getOrInitChatClient throws IllegalStateException instead of
        // building a client.
        assertThrows(IllegalStateException::class.java) { runBlocking { repository("").getOrInitChatClient() } }
    }

    @Test
    fun acceptedOrRejectedEntriesAreRemembered() = runBlocking {
        val repository = repository("entries")
        assertFalse(repository.containsStoredEntry("user-1"))
        repository.appendStoredEntry("user-1")
        repository.appendStoredEntry("user-2")
        assertTrue(repository.containsStoredEntry("user-1"))
        assertTrue(repository.containsStoredEntry("user-2"))
        // Matching is on whole entries: "user" is a prefix of both stored ids, yet it is not
        // found.
        assertFalse(repository.containsStoredEntry("user"))
    }
}
