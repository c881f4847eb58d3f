/*
 * GamificationConverterFactory refuses response types it does not handle. For UserScoreDto it
 * parses the body and has SharingRepository store the score. The repository writes from coroutines
 * launched in the test's runBlocking scope, so the test waits for those children before reading
 * the stored level back through GamificationAdapter.
 */
package gamification

import analytics.AnalyticsRouter
import androidx.room.Room
import app.gamification.GamificationAdapter
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import sharing.SharingRepository
import app.analytics2.AppsFlyerTracker
import co.landero.luzia.foundation.securelib.SecureStorageImpl
import kotlinx.coroutines.Dispatchers
import support.ValueWrapper

@RunWith(RobolectricTestRunner::class)
class GamificationConverterFactoryTest {
    @Test
    fun scoreResponsesAreStoredAndOtherTypesLeftToTheNextFactory() = runBlocking {
        // The test thread is the main looper thread under Robolectric, and Room refuses queries
        // there unless this is allowed.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
            .allowMainThreadQueries().build()
        val inviteLinks = AppsFlyerTracker(SecureStorageImpl(), RuntimeEnvironment.getApplication(), Dispatchers.IO)
        // Passing this makes the runBlocking scope the repository's scope, so its writes become
        // children that the test can join.
        val source = SharingRepository(Moshi.Builder().build(), ValueWrapper(db.getRewardDao()), this, AnalyticsRouter(emptyList()), inviteLinks)
        val factory = GamificationConverterFactory(source)
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()

        // Under Retrofit's convention, a null converter means this factory does not handle the
        // type and the next factory is asked.
        assertNull(factory.responseBodyConverter(String::class.java, emptyArray(), retrofit))
        val converter = factory.responseBodyConverter(UserScoreDto::class.java, emptyArray(), retrofit)!!
        val json = """{"level":{"currentLevel":3,"currentPoints":40,"totalPointsForCurrentLevel":30,"totalPointsForNextLevel":60},"streak":5}"""
        val score = converter.convert(json.toResponseBody()) as UserScoreDto
        assertEquals(3, score.level.currentLevel)

        // Waits for every child of the test coroutine, including the store started during convert,
        // before the database is read.
        coroutineContext[Job]!!.children.forEach { it.join() }
        val stored = GamificationAdapter(db.getRewardDao()).observeLevel().first()!!
        // Both level 3 and streak 5 from the JSON reached the database.
        assertEquals(3, stored.currentLevel)
        assertEquals(5, stored.streak)
        db.close()
    }
}
