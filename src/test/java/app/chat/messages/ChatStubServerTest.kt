/*
 * Sends prompts through ChatRepository to a ChatApi that Retrofit builds over real HTTP to
 * ApiStubServer. The eithernet factories turn each response into an ApiResult. A guest token is
 * fetched once per test instance, and an interceptor adds it only when a repository is authorized.
 * That way the same server answers the authorized test and refuses the other one. The tests check
 * the stored answer texts and the list of requests the server received.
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
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import network.errors.Success
import network.errors.Failure
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The chat's send path (repository -> ChatApi over HTTP) against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ChatStubServerTest {
    /**
     * A new server is started for each test instance and closed in close(), so server.requests
     * holds only this test's calls.
     */
    private val server = ApiStubServer()
    private val moshi = Moshi.Builder().build()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()

    /** A guest session's access token, as the app's auth header interceptor would send it. */
    private val token: String = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "device-1")
            .post("{}".toRequestBody()).build()
    ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["token"] as String }

    private fun repository(authorized: Boolean): ChatRepository {
        // The interceptor adds the bearer header only when authorized; otherwise the request goes
        // out unchanged.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (authorized) request.newBuilder().header("Authorization", "Bearer $token").build() else request)
        }.build()
        // The ApiResult converter is added before the Moshi converter because Retrofit tries
        // converter factories in the order they were added. The call adapter makes each ChatApi
        // method return an ApiResult.
        val api = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(ChatApi::class.java)
        // Every repository built here shares the one database and preferences file, so messages
        // stored by earlier sends stay visible to later ones.
        return ChatRepository(
            db.getMessageDao(),
            StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "chat-stub.preferences_pb") }),
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
            api, MediaFileProvider(28), AnalyticsRouter(emptyList()), AppSettingsHolder(), FileManager(), moshi,
            AdChatService(json.Repository(moshi, 0)), WebSearchMapper(moshi), json.Repository(moshi, 1),
        )
    }

    @After
    fun close() {
        db.close()
        server.close()
    }

    @Test
    fun aSentPromptIsAnsweredFromItsTextAndStored() = runBlocking {
        val chat = repository(authorized = true)
        assertTrue(chat.sendPrompt("LuzIA", "hello there", null, false) is Success)
        chat.sendPrompt("LuzIA", "and again", null, false)
        // The server's answer quotes the prompt and counts its words. From the second prompt on,
        // it also states how many earlier messages came with it as context.
        val stored = db.getMessageDao().getContextMessages("LuzIA", 10).map { it.text }
        assertEquals(
            listOf(
                "LuzIA here. You said: \"and again\" (2 words), after 1 earlier message.", "and again",
                "LuzIA here. You said: \"hello there\" (2 words).", "hello there",
            ),
            stored,
        )
        // Three requests reach the server: the guest sign-in made when token was read, then one
        // completion per prompt.
        assertEquals(listOf("POST auth/guest", "POST completions", "POST completions"), server.requests)
    }

    @Test
    fun aPromptWithoutSessionFails() = runBlocking {
        // Without the Authorization header the server refuses the prompt, and sendPrompt returns
        // Failure.
        assertTrue(repository(authorized = false).sendPrompt("LuzIA", "hello", null, false) is Failure)
    }
}
