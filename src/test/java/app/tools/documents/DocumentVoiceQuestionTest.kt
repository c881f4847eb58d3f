package app.tools.documents

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.chat.adapter.MessageResender
import app.tools.ToolApiServer
import co.landero.fouundation.persistence.LuziaDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.StoreBackedCache
import tools.network.ToolsApi

/** A recorded question about the document: audio-transcriptions, then tools/documents/chat with the transcription. */
@RunWith(RobolectricTestRunner::class)
class DocumentVoiceQuestionTest {
    private val api = ToolApiServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() { db.close(); api.close() }

    @Test
    fun aRecordedQuestionIsTranscribedAndAnswered() = runBlocking {
        val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "voice-documents.preferences_pb") })
        val viewModel = DocumentToolViewModel(MessageResender(db.getMessageDao(), store, api.create(ToolsApi::class.java), MediaFileProvider(28), AnalyticsRouter(emptyList()), null), context, AnalyticsRouter(emptyList()))
        val recording = File(context.cacheDir, "20240101120000.mp4").apply { writeBytes(ByteArray(64)) }

        assertFalse(viewModel.askRecording(recording)) // nothing is asked before a document is uploaded
        viewModel.upload("animals.txt", File(context.cacheDir, "animals.txt").apply { writeText("Foxes live in dens. Voice message bytes are audio.") })
        assertEquals(true, viewModel.askRecording(recording))

        val exchange = viewModel.state.value.exchanges.single()
        assertEquals("Voice message (64 bytes of audio/mp4)", exchange.question)
        assertFalse(exchange.failed)
    }
}
