/*
 * Exercises ChatRepository.sendPrompt against FakeChatApi and an in-memory Room database. A
 * successful exchange is stored and sent back as context with the next prompt. A network failure
 * leaves the prompt stored with its error; it stays out of the context query until
 * deleteFailedMessage removes it. All other collaborators are real objects built with empty or
 * fixed settings.
 */
package app.chat.messages

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import api.ChatApi
import app.chat.ad.AdChatService
import app.featureflags.FeatureFlagResolver
import app.message.getContextMessages
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.messages.data.model.TextToSpeechRequestDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import network.errors.Success
import network.errors.Failure
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import search.WebSearchMapper
import storage.AppSettingsHolder
import storage.FileManager
import storage.StoreBackedCache

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    /** Answers every prompt with "echo: <prompt>", or fails as the network would. */
    private class FakeChatApi(var offline: Boolean = false) : ChatApi {
        /**
         * Every request is kept in order, so requests[1] is the second prompt. The list size after
         * each addition numbers the request ids.
         */
        val requests = mutableListOf<CompletionsRequest>()
        override suspend fun completions(request: CompletionsRequest): ApiResult<ContentTextDto, ErrorDto> {
            requests += request
            // While offline is true, every prompt gets a network failure. The failure test sets it
            // before sending.
            return if (offline) ApiResult.networkFailure(IOException("offline"))
            else ApiResult.success(ContentTextDto("echo: ${request.content}", metadata = ContentMetadataDto("req-${requests.size}")))
        }
        /**
         * These tests send only text prompts, and the other endpoints throw if called.
         */
        override suspend fun uploadAudio(audioFile: RequestBody, contentType: String, personalityId: String, forwarded: Boolean?) = throw UnsupportedOperationException()
        override suspend fun uploadImage(body: MultipartBody) = throw UnsupportedOperationException()
        override suspend fun textToSpeech(text: TextToSpeechRequestDto): Response<ResponseBody> = throw UnsupportedOperationException()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    private val api = FakeChatApi()
    private val moshi = Moshi.Builder().build()
    /**
     * Built once per test instance, so each test starts with an empty database and a FakeChatApi
     * with no recorded requests.
     */
    private val repository = ChatRepository(
        db.getMessageDao(),
        StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "test.preferences_pb") }),
        FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        api,
        MediaFileProvider(28),
        AnalyticsRouter(emptyList()),
        AppSettingsHolder(),
        FileManager(),
        moshi,
        AdChatService(json.Repository(moshi, 0)),
        WebSearchMapper(moshi),
        json.Repository(moshi, 1),
    )

    @Test
    fun sentPromptAndItsAnswerAreStoredAndCarriedAsContext() = runBlocking {
        val result = repository.sendPrompt("luzia", "hello", null, false)
        assertTrue(result is Success)

        repository.sendPrompt("luzia", "again", null, false)
        // The second request carries the first exchange as its context.
        assertEquals(listOf("hello" to "echo: hello"), api.requests[1].messages.map { it.prompt to it.completion })
        // Context is read newest first: the second exchange, answer before prompt, then the first
        // exchange.
        val stored = db.getMessageDao().getContextMessages("luzia", 10)
        assertEquals(listOf("echo: again", "again", "echo: hello", "hello"), stored.map { it.text })
        // After a completed exchange, no stored message is left in its loading state.
        assertTrue(stored.none { it.isLoading })
        db.close()
    }

    @Test
    fun failedPromptStaysStoredWithItsError() = runBlocking {
        api.offline = true
        val result = repository.sendPrompt("luzia", "hello", null, false)
        assertTrue(result is Failure)
        val dao = db.getMessageDao()
        // countMessages includes the failed prompt, but getContextMessages leaves it out, so a
        // failed prompt is never sent as context.
        assertEquals(1, dao.countMessages("luzia"))
        assertEquals(0, dao.getContextMessages("luzia", 10).size)
        // deleteFailedMessage removes it, taking the count from 1 to 0.
        repository.deleteFailedMessage("luzia")
        assertEquals(0, dao.countMessages("luzia"))
        db.close()
    }
}
