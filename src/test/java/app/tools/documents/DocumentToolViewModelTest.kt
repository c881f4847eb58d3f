package app.tools.documents

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.net.Uri
import app.analytics2.AnalyticsTracker
import java.lang.reflect.Proxy
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.chat.adapter.MessageResender
import app.message.MessageType
import app.message.getMessages
import app.tools.ToolApiServer
import co.landero.fouundation.persistence.LuziaDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StoreBackedCache
import tools.network.ToolsApi

/** "Ask a document": upload (attachments/upload) -> question (tools/documents/chat) -> answer stored in the tool's chat. */
@RunWith(RobolectricTestRunner::class)
class DocumentToolViewModelTest {
    private val api = ToolApiServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "documents.preferences_pb") })

    @After
    fun close() {
        db.close()
        api.close()
    }

    @Test
    fun aQuestionAboutTheUploadedDocumentIsAnsweredFromIt() = runBlocking {
        val repository = MessageResender(db.getMessageDao(), store, api.create(ToolsApi::class.java), MediaFileProvider(28), AnalyticsRouter(emptyList()), null)
        val seen = mutableListOf<Any?>()
        val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "trackScreen") seen.add(a[0] to a[1]); null }
        val viewModel = DocumentToolViewModel(repository, context, AnalyticsRouter(listOf(recorder)))
        val file = File(context.cacheDir, "animals.txt").apply {
            writeText("Foxes live in dens at the edge of forests. Owls hunt mice at night. Bees make honey in hives.")
        }
        viewModel.onDocumentPicked(Uri.fromFile(file)) // a pick reports the upload, as the tree's onDocumentSelected
        assertEquals(listOf(ChatActionType.ItemUpload to mapOf(AnalyticsParam.Tool to "document")), seen)

        assertFalse(viewModel.ask("Where do foxes live?")) // nothing is asked before a document is uploaded
        viewModel.upload("animals.txt", file)
        assertNotNull(viewModel.state.value.attachmentId)
        assertFalse(viewModel.state.value.uploadFailed)

        assertEquals(true, viewModel.ask("Where do foxes live?"))
        assertEquals(listOf(DocumentExchange("Where do foxes live?", "Foxes live in dens at the edge of forests.")), viewModel.state.value.exchanges)
        assertEquals(
            listOf("Foxes live in dens at the edge of forests.", "Where do foxes live?"),
            db.getMessageDao().getMessages(DOCUMENTS_CHAT_ID, 10).filter { it.messageType != MessageType.File }.map { it.text },
        )
    }
}
