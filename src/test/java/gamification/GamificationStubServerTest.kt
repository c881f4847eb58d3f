/*
 * An in-process ApiStubServer serves the HTTP API. The test signs in as a guest, builds RewardsApi
 * through Retrofit with eithernet's ApiResult adapters, and runs GamificationRepository.execute.
 * The guest token must be fetched first, because every later request carries it as a bearer
 * header. The stored snapshot is then checked against the server's data, along with the fact that
 * the score and level-up endpoints were both requested.
 */
package gamification

import analytics.AnalyticsRouter
import androidx.room.Room
import app.database.RewardStatus
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.rewards.RewardsApi
import co.landero.fouundation.persistence.LuziaDatabase
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import okhttp3.MediaType.Companion.toMediaType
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
import stubserver.ApiStubServer

/** The gamification fetch the home screen runs at start, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class GamificationStubServerTest {
    /**
     * A new server and database are created per test instance, and both are closed after the test.
     */
    private val server = ApiStubServer()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.close()
        db.close()
    }

    private fun guestToken(): String {
        // Posts an empty JSON object with a device key header and reads the token field from the
        // JSON reply. A reply without a string token fails the cast.
        val request = Request.Builder().url(server.baseUrl + "auth/guest").header("X-DEVICE-KEY", "device-1")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        val body = OkHttpClient().newCall(request).execute().body!!.string()
        return Moshi.Builder().build().adapter(Map::class.java).fromJson(body)!!["token"] as String
    }

    @Test
    fun executeStoresTheScoreAndTheLadder() = runBlocking {
        val token = guestToken()
        // The interceptor adds the bearer token to every request this client sends.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        // Retrofit tries converter factories in the order added, so ApiResultConverterFactory sees
        // the ApiResult-wrapped return types before Moshi and leaves body parsing to it.
        val api = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
            .addConverterFactory(ApiResultConverterFactory)
            .addCallAdapterFactory(ApiResultCallAdapterFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(RewardsApi::class.java)
        val repository = GamificationRepository(GamificationAdapter(db.getRewardDao()), api, AnalyticsRouter(emptyList()),
            FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined))

        repository.execute()

        val snapshot = repository.observeRewards().first()!!
        // The server's score is level 1, ending at 100 points. Its ladder has rewards at levels 2,
        // 3 and 5, all above level 1 and all Locked.
        assertEquals(1, snapshot.level)
        assertEquals(100, snapshot.levelEndPoints)
        assertEquals(listOf(2, 3, 5), snapshot.rewards.map { it.level })
        assertTrue(snapshot.rewards.all { it.status == RewardStatus.Locked })
        // requests holds "METHOD path" strings, and containsAll lets other calls appear as well.
        assertTrue(server.requests.containsAll(listOf("GET user/score", "GET user/rewards/level-up")))
    }
}
