/*
 * Wires DocumentToolViewModel by hand and tests the document tool's upload and question flow. The
 * fixture builds the view model over an in-memory Room database, a preferences file named per
 * fixture and a ToolApiServer, and records every trackScreen call. pick writes a file and passes
 * its Uri to the UI state's selection callback, then polls until the upload settles. chat reads
 * the stored document chat. The tests check a successful upload whose question is answered from
 * the text, and an unreadable file ending in ERROR.
 */
package app.tools.documents

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.analytics2.AnalyticsTracker
import app.chat.adapter.MessageResender
import app.chat.sending.AttachmentState
import app.chat.sending.DocumentToolViewModel
import app.compose4.SessionState
import app.message.MessageType
import app.message.getMessages
import app.tools.ToolApiServer
import co.landero.fouundation.persistence.LuziaDatabase
import conversation.SendMessageEventHelper
import fileimport.ImportOwner
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.ScopeMarker
import storage.StoreBackedCache
import tools.network.ToolsApi

/** Opens the document tool's view model as binding 37 does, over a fresh database and the stand-in API. */
internal class DocumentToolFixture(name: String) : AutoCloseable {
    val api = ToolApiServer()
    val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets chat() read the DAO directly from the test thread.
     */
    val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * This holds each trackScreen call as a pair of its first two arguments, in call order.
     */
    val seen = mutableListOf<Any?>()
    private val tracker = arrayOf(AnalyticsTracker::class.java)
    /**
     * Every method other than trackScreen returns null.
     */
    private val recorder = Proxy.newProxyInstance(javaClass.classLoader, tracker) { _, m, a ->
        if (m.name == "trackScreen") seen.add(a[0] to a[1])
        null
    }
    val analytics = AnalyticsRouter(listOf(recorder))
    private val store =
        StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "$name.preferences_pb") })
    val viewModel = DocumentToolViewModel(
        MessageResender(db.getMessageDao(), store, api.create(ToolsApi::class.java), MediaFileProvider(28), analytics,
            null),
        ScopeMarker(context, store), ImportOwner(Dispatchers.IO, analytics, context), Dispatchers.IO, analytics,
        SessionState(), SendMessageEventHelper(analytics),
    )

    /**
     * This runs up to 200 rounds of 25 ms sleep and 25 ms looper time, about 5 s in all, and
     * returns without failing.
     */
    fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
    }

    /** Picks [text] as a document, as the screen's picker hands it over, and waits for its upload. */
    fun pick(text: String): AttachmentState {
        val file = File(context.cacheDir, "picked.txt").apply { writeText(text) }
        // The callback is taken from the UI state's current value.
        viewModel.uiState.value.onDocumentSelected(Uri.fromFile(file))
        // The wait ends only once the state has moved past NONE and UPLOADING, so the result is a
        // settled state such as SUCCESS or ERROR.
        await { viewModel.uploadState.value.let { it != AttachmentState.NONE && it != AttachmentState.UPLOADING } }
        return viewModel.uploadState.value
    }

    /**
     * This returns at most 10 messages of the document chat; runBlocking waits for the suspending
     * query.
     */
    fun chat() = runBlocking { db.getMessageDao().getMessages(MessageResender.DOCUMENT_CHAT_ID, 10) }

    override fun close() {
        db.close()
        api.close()
    }
}

/**
 * "Ask a document": the pick is uploaded (attachments/upload), a typed question is answered from it
 * (tools/documents/chat).
 */
@RunWith(RobolectricTestRunner::class)
class DocumentToolViewModelTest {
    /**
     * JUnit creates a new test instance per method, so each test gets a fresh database and server.
     */
    private val fixture = DocumentToolFixture("documents")

    @After
    fun close() = fixture.close()

    @Test
    fun aQuestionAboutTheUploadedDocumentIsAnsweredFromIt() {
        val viewModel = fixture.viewModel
        val document = "Foxes live in dens at the edge of forests. Owls hunt mice at night."
        assertEquals(AttachmentState.SUCCESS, fixture.pick(document))
        val tool = AnalyticsParam.Tool to "document"
        val sent = mapOf(AnalyticsParam.Personality to "tool", tool, AnalyticsParam.Type to "File")
        // The upload records ItemUpload with the tool, then a File-typed Message for the tool
        // personality, in that order.
        assertEquals(
            listOf(ChatActionType.ItemUpload to mapOf(tool), ChatActionType.Message to sent),
            fixture.seen,
        )

        viewModel.sendMessage("Where do foxes live?")
        // The wait ends once an AI reply has been stored.
        fixture.await { fixture.chat().any { it.isAi } }
        // The File message is filtered out; the answer, the document's first sentence, comes
        // before the question in the list.
        assertEquals(
            listOf("Foxes live in dens at the edge of forests.", "Where do foxes live?"),
            fixture.chat().filter { it.messageType != MessageType.File }.map { it.text },
        )
    }

    @Test
    fun aDocumentThatCannotBeReadEndsTheUploadInError() {
        // The file is never created, so reading it fails.
        val missing = File(fixture.context.cacheDir, "missing.pdf")
        fixture.viewModel.uiState.value.onDocumentSelected(Uri.fromFile(missing))
        fixture.await { fixture.viewModel.uploadState.value == AttachmentState.ERROR }
        assertEquals(AttachmentState.ERROR, fixture.viewModel.uploadState.value)
    }
}
