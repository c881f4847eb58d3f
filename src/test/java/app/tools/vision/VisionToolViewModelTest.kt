/*
 * Builds a ChatRepository by hand over an in-memory Room database, a preferences-backed cache and
 * clients created from ToolApiServer, then passes it to VisionToolViewModel. The test checks the
 * answer the view model gives for a solid-colour bitmap and a question. recognize is called inside
 * runBlocking and its state is read straight after, with no polling in between.
 */
package app.tools.vision

import analytics.AnalyticsRouter
import android.graphics.Bitmap
import android.graphics.Color
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import api.ChatApi
import app.chat.ad.AdChatService
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.tools.ToolApiServer
import co.landero.fouundation.persistence.LuziaDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache

/** "Recognize an image": picture + question -> images endpoint (stand-in reads the pixels) -> answer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisionToolViewModelTest {
    private val api = ToolApiServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val store = StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "vision.preferences_pb") })

    @After
    fun close() {
        db.close()
        api.close()
    }

    @Test
    fun aPhotoIsRecognized() = runBlocking {
        // The server's Moshi instance is reused for every JSON-handling part of the repository, so
        // the client and the server share one JSON setup.
        val moshi = api.moshi
        val repository = ChatRepository(
            db.getMessageDao(), store, FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
            api.create(ChatApi::class.java), MediaFileProvider(28), AnalyticsRouter(emptyList()), AppSettingsHolder(), FileManager(), moshi,
            AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
        )
        val viewModel = VisionToolViewModel(repository, context)
        // An 80 by 40 pixel bitmap filled with RGB(220, 40, 40). It is wider than it is tall and
        // dominated by red, which the expected answer words as a landscape picture, mostly red.
        val picture = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(220, 40, 40)) }

        viewModel.recognize(picture, "What colour is it?")

        // failed must stay false; otherwise answer would not hold a recognition result.
        assertFalse(viewModel.state.value.failed)
        // The expected text echoes the question and describes the pixels, so changing the bitmap's
        // size or colour changes this string.
        assertEquals(
            "You asked: \"What colour is it?\". An evenly lit landscape picture (80x40 px), mostly red.",
            viewModel.state.value.answer,
        )
    }
}
