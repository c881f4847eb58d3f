/*
 * Drives MathToolDetailViewModel end to end against a local ToolApiServer and an in-memory Room
 * database, then reads the results straight from the message table. Each test builds its own view
 * model through viewModel() and either sends a typed problem or dispatches a SendTextMessage that
 * carries a file Uri. It then polls with await(), idling the Robolectric main looper between tries
 * so that work posted back to the main thread can run. Assertions compare the stored rows, ordered
 * by messageId, and where the screen matters also the pages emitted by observeChatContent().
 */
package app.tools.math

import analytics.AnalyticsRouter
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.chat.MathToolDetailViewModel
import app.chat.MessageListDefaults
import app.chat.adapter.MessageRepository
import app.chat.network.MathApi
import app.chat4.SendTextMessage
import app.compose4.SessionState
import app.tools.ToolApiServer
import co.landero.fouundation.persistence.LuziaDatabase
import conversation.SendMessageEventHelper
import fileimport.ImportOwner
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import stubserver.MathPhotoReader
import tools.network.ToolsApi

/**
 * The math tool's view model as binding 36 builds it, over a fresh database and the stand-in API: typed problems
 * go to math/completions, a photographed one to math/images (the stand-in reads the photo's glyphs).
 */
@RunWith(RobolectricTestRunner::class)
class MathToolViewModelTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and database;
     * close() releases both afterwards.
     */
    private val api = ToolApiServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The test thread is Robolectric's main thread, so allowMainThreadQueries is what lets chat()
     * read the DAO directly from the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val analytics = AnalyticsRouter(emptyList())

    @After
    fun close() {
        db.close()
        api.close()
    }

    /**
     * authorized reaches only the MathApi client. With false, the tests expect the solve request
     * to be refused and the user's row to carry an error.
     */
    private fun viewModel(authorized: Boolean = true): MathToolDetailViewModel {
        val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "math.preferences_pb") })
        val repository = MessageRepository(analytics, api.create(ToolsApi::class.java), api.create(MathApi::class.java, authorized),
            storage.AppSettingsHolder(), store, db.getMessageDao(), MediaFileProvider(28))
        return MathToolDetailViewModel(repository, ScopeMarker(context, store), ImportOwner(Dispatchers.IO, analytics, context),
            analytics, SessionState(), SendMessageEventHelper(analytics), Dispatchers.IO)
    }

    /**
     * Sorting by messageId gives the list assertions a stable order, independent of how the DAO
     * returns rows.
     */
    private fun chat() = runBlocking { db.getMessageDao().getAllMessages().sortedBy { it.messageId } }

    /**
     * Polls done() up to 200 times. Between tries it sleeps 25 ms and advances the main looper by
     * 25 ms, so it waits about 5 seconds of real time at most. On timeout it returns without
     * failing and leaves the next assertion to report the problem.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
    }

    @Test
    fun typedProblemsAreSolvedInOrder() {
        val viewModel = viewModel()
        viewModel.sendMessage("How much is (12 + 8) * 3?")
        // Waiting for the first answer before sending the second keeps the two requests from
        // overlapping, which fixes the order of the four rows.
        await { chat().count { it.isAi } == 1 }
        viewModel.sendMessage("Solve 2x + 3 = 11")
        await { chat().count { it.isAi } == 2 }
        assertEquals(
            listOf("How much is (12 + 8) * 3?", "(12+8)*3 = 60", "Solve 2x + 3 = 11", "2x+3=11 gives x = 4"),
            chat().map { it.text },
        )
        // The screen reads the same chat through the view model.
        val shown = runBlocking { withTimeout(5000) { viewModel.observeChatContent().value.pages.first { it.messages.size == 4 } } }
        // The page's messages are compared row by row with the table, so a page that shows fewer
        // messages or reorders them fails here.
        assertEquals(chat().map { it.text }, shown.messages.map { it.text })
    }

    @Test
    fun aRefusedProblemIsStoredAsFailed() {
        // With the math client unauthorized, only the user's problem is stored: one row with isAi
        // false and a non-null error, and no answer row.
        val viewModel = viewModel(authorized = false)
        viewModel.sendMessage("1 + 1")
        await { chat().any { it.error != null } }
        assertEquals(listOf("1 + 1" to false), chat().map { it.text to it.isAi })
        // The screen shows the failed problem, with its error.
        val shown = runBlocking { withTimeout(5000) { viewModel.observeChatContent().value.pages.first { it.messages.isNotEmpty() } } }
        assertEquals(chat().single().error, shown.messages.single().error)
        // Equal errors alone would pass if both were null; this line makes sure an error is
        // actually present.
        assertEquals(true, shown.messages.single().error != null)
    }

    @Test
    fun aPhotographedProblemIsReadAndSolved() {
        val viewModel = viewModel()
        val photo = File(context.cacheDir, "problem.jpg")
        // Renders the equation text into an image and writes it as a JPEG, so the photo path has a
        // readable problem to solve.
        javax.imageio.ImageIO.write(MathPhotoReader.render("2x+3=11", 8), "jpg", photo)
        // An empty text with a Uri sends a photo. The expected rows are a user Image followed by
        // an AI Text answer.
        viewModel.dispatchEvent(SendTextMessage("", Uri.fromFile(photo)))
        await { chat().any { it.isAi } }
        assertEquals(listOf(app.message.MessageType.Image to false, app.message.MessageType.Text to true),
            chat().map { it.messageType to it.isAi })
        assertEquals("2x+3=11 gives x = 4", chat().last().text)
    }

    @Test
    fun aPhotoOverTheLimitIsNotSent() {
        val viewModel = viewModel()
        // 20 * 1024 * 1024 + 1 = 20,971,521 zero bytes. The test expects this file to be turned
        // away before any row is written.
        val photo = File(context.cacheDir, "huge.jpg").apply { writeBytes(ByteArray(20 * 1024 * 1024 + 1)) }
        viewModel.dispatchEvent(SendTextMessage("", Uri.fromFile(photo)))
        // With nothing stored, the check waits on the first one-off event instead. withTimeout
        // turns a missing event into a failure after 10 seconds.
        val event = runBlocking { withTimeout(10_000) { viewModel.eventBuffer.events.first() } }
        assertEquals(MessageListDefaults, event)
        assertEquals(emptyList<Any>(), chat())
    }

    @Test
    fun aPhotoThatCannotBeReadStopsTheUpload() {
        val viewModel = viewModel()
        val uploading = mutableListOf<Boolean>()
        // Collection starts at once on the calling thread, so the record begins with the current
        // state and then adds each isUploading value the collector receives.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.stateFlow.collect { uploading += it.isUploading } }
        viewModel.dispatchEvent(SendTextMessage("", Uri.fromFile(File(context.cacheDir, "missing.jpg"))))
        // A fixed wait of 40 rounds of 25 ms with looper idling, about one second, because there
        // is no row or event to poll for.
        repeat(40) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        watch.cancel()
        // Whatever was set while the missing file was being tried, the last recorded isUploading
        // must be false.
        assertEquals(false, uploading.last())
        assertEquals(emptyList<Any>(), chat())
    }
}
