/*
 * Wires FirstMessageSentTracker to a real ChatRepository over an in-memory Room database and a
 * DataStore-backed StoreBackedCache, then checks its answer with no messages, with one stored
 * message and after the messages are cleared. ChatApi is a proxy that throws on any call, so every
 * answer comes from the local message table and the stored flag.
 */
package app.firstmessage

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.room.Room
import api.ChatApi
import app.analytics2.BrazeTracker
import app.chat.ad.AdChatService
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.message.MessageEntity
import app.message.MessageType
import co.landero.fouundation.persistence.LuziaDatabase
import com.squareup.moshi.Moshi
import flags.FeatureFlagProviderImpl
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache

/** "First message sent" is false until a message is stored, then stays true from the stored flag. */
@RunWith(RobolectricTestRunner::class)
class FirstMessageSentTrackerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The DataStore file sits in the Robolectric application's files directory, and the test reads
     * the first_message_sent key from it directly.
     */
    private val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "first-message.preferences_pb") })
    private val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)
    private val moshi = Moshi.Builder().build()
    private val chats = ChatRepository(
        db.getMessageDao(), store, flags,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatApi::class.java)) { _, _, _ -> error("unused") } as ChatApi,
        MediaFileProvider(28), AnalyticsRouter(emptyList()), AppSettingsHolder(), FileManager(), moshi,
        AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
    )
    private val tracker = FirstMessageSentTracker(BrazeTracker(context, FeatureFlagProviderImpl(flags)), store, chats)

    @After
    fun close() = db.close()

    @Test
    fun turnsTrueOnceAMessageIsStoredAndThenTrustsTheStoredFlag() = runBlocking {
        assertFalse(tracker.trackFirstMessageSent())
        // The key holds false afterwards, not null, so even the first negative answer is stored.
        assertEquals(false, store.readEntry(booleanPreferencesKey("first_message_sent")))

        // One message in the luzia chat is enough for the tracker to report true.
        db.getMessageDao().saveMessage(MessageEntity(0, "luzia", "hi", null, false, false, false, MessageType.Text, null, 1,
            null, null, null, false, false, null, null, null, null))
        assertTrue(tracker.trackFirstMessageSent())

        // With the table empty again the answer stays true, so it no longer comes from counting
        // messages.
        db.getMessageDao().clearMessages("luzia")
        assertTrue(tracker.trackFirstMessageSent())
    }
}
