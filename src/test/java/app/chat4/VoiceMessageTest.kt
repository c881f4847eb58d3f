package app.chat4

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import api.ChatApi
import app.chat.ad.AdChatService
import app.chat.messages.ChatRepository
import app.featureflags.FeatureFlagResolver
import app.message.getContextMessages
import co.landero.fouundation.persistence.LuziaDatabase
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache
import stubserver.ApiStubServer

/** The composer's recording: view model -> audio-transcriptions (stand-in server) -> the transcription sent as the prompt. */
@RunWith(RobolectricTestRunner::class)
class VoiceMessageTest {
    private val server = ApiStubServer()
    private val moshi = Moshi.Builder().build()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    private fun viewModel(): ChatDetailViewModel {
        val token = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "d1").post("{}".toRequestBody()).build())
            .execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["token"] as String }
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client).addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val repository = ChatRepository(
            db.getMessageDao(), StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "voice.preferences_pb") }),
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
            retrofit.create(ChatApi::class.java), MediaFileProvider(28), AnalyticsRouter(emptyList()), AppSettingsHolder(), FileManager().also { it.context = context }, moshi,
            AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
        )
        return ChatDetailViewModel(
            repository, db.getPersonalityDao(), db.getLannoTorDao(), AnalyticsRouter(emptyList()),
            SavedStateHandle(mapOf("personalityId" to "LuzIA", "isLannoTor" to false)),
            app.ai.tools.FeedbackRepository(retrofit.create(app.feedback.network.FeedbackApi::class.java)),
            app.firstmessage.FirstMessageSentTracker(app.analytics2.BrazeTracker(context, flags.FeatureFlagProviderImpl(repository.featureFlagManager)), StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "voice-first.preferences_pb") }), repository),
            app.drafts.DraftsRepository(db.getDraftDao()), fileimport.ImportOwner(Dispatchers.IO, AnalyticsRouter(emptyList()), context),
        )
    }

    @After
    fun close() { db.close(); server.close() }

    @Test
    fun aRecordingIsTranscribedAndAnswered() = runBlocking {
        val recording = File(context.cacheDir, "20240101120000.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        viewModel().sendRecording(recording)
        val transcription = "Voice message (64 bytes of audio/mp4)"
        assertEquals(listOf("LuzIA here. You said: \"$transcription\" (6 words).", transcription),
            db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text })
    }

    @Test
    fun anEmptyRecordingIsRefused() = runBlocking {
        val chat = viewModel()
        chat.sendRecording(File(context.cacheDir, "empty.mp4").apply { writeBytes(ByteArray(0)) })
        assertNotNull(chat.sendError.value)
    }
}
