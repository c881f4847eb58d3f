/*
 * Runs MessageResender.sendMessage against an in-memory Room database, a preferences DataStore
 * file and a ToolsApi built as a dynamic proxy. It checks that a question about an attachment
 * reaches chatWithDocuments with that attachment id. It also checks that both the question and the
 * answer are stored for the chat. Robolectric provides the application context that Room and the
 * DataStore file need.
 */
package app.chat.adapter

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.message.getContextMessages
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import com.slack.eithernet.ApiResult
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import network.errors.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.AppSettingsHolder
import storage.StoreBackedCache
import tools.network.ToolsApi

@RunWith(RobolectricTestRunner::class)
class MessageResenderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the runBlocking test body call the DAO on the test thread. JUnit
     * creates a new test instance per method, so each test gets a fresh database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val requests = mutableListOf<CompletionsRequest>()

    /** Answers the document chat with "about <attachment>: <prompt>"; every other call is refused. */
    private val toolsApi = Proxy.newProxyInstance(ToolsApi::class.java.classLoader, arrayOf(ToolsApi::class.java)) { _, method, args ->
        if (method.name != "chatWithDocuments") throw UnsupportedOperationException(method.name)
        // args[0] is the request. The proxy records it so the test can check what was sent.
        val request = args[0] as CompletionsRequest
        requests += request
        // The answer text repeats the attachment id and the prompt, so the stored text shows which
        // request produced it. ContentMetadataDto carries r1 as its id.
        ApiResult.success(ContentTextDto("about ${request.attachmentId}: ${request.content}", metadata = ContentMetadataDto("r1")))
    } as ToolsApi

    private val resender = MessageResender(
        db.getMessageDao(),
        StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "resender.preferences_pb") }),
        toolsApi,
        MediaFileProvider(28),
        AnalyticsRouter(emptyList()),
        AppSettingsHolder(),
    )

    @Test
    fun questionAboutADocumentIsSentWithItsAttachmentAndTheAnswerStored() = runBlocking {
        val result = resender.sendMessage("docs", "attachment-7", "what is it?")
        assertTrue(result is Success)
        assertEquals("attachment-7", requests.single().attachmentId)
        val stored = db.getMessageDao().getContextMessages("docs", 10)
        // getContextMessages returns the newest message first, so the answer comes before the
        // question.
        assertEquals(listOf("about attachment-7: what is it?", "what is it?"), stored.map { it.text })
        // Only the answer is marked isAi.
        assertEquals(listOf(true, false), stored.map { it.isAi })
        db.close()
    }
}
