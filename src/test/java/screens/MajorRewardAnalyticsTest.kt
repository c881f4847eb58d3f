/*
 * Fills an in-memory Room database with a user score and three rewards in different states, builds
 * RewardViewModel on reward b, and sends ActionEvent. A recording tracker keeps every Screen
 * passed to trackAttribution. The test polls the main looper until a screen arrives and expects
 * exactly one RewardCelebrationScreen carrying 2.
 */
package screens

import analytics.AnalyticsRouter
import analytics.ProviderType
import analytics.Screen
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.analytics.events.RewardCelebrationScreen
import app.analytics2.AnalyticsTracker
import app.database.RewardEntity
import app.database.RewardStatus
import app.featureflags.FeatureFlagResolver
import app.gamification.DelayGamificationNotificationUseCase
import app.gamification.GamificationAdapter
import app.navigation5.ActionEvent
import app.navigation5.RewardViewModel
import app.rewards.RewardsApi
import app.rewards.ui.RewardsCarouselMapper
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.LevelDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import gamification.GamificationRepository
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Proxy
import media.MediaFileProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening a major reward's celebration reports the screen with the number of rewards the user has unlocked. */
@RunWith(RobolectricTestRunner::class)
class MajorRewardAnalyticsTest {
    private val screens = mutableListOf<Screen>()
    /**
     * A reflective proxy that answers getConfig with FIREBASE, records the Screen argument of
     * trackAttribution, and returns null for every other call.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
        when (method.name) {
            "getConfig" -> ProviderType.FIREBASE
            "trackAttribution" -> screens.add(args[0] as Screen).let { null }
            else -> null
        }
    }

    /**
     * Only the id and the status vary. The id fills two of the entity's fields, and the other text
     * fields stay empty.
     */
    private fun reward(id: String, state: RewardStatus) = RewardEntity(id, 1, 10, "", "", "", "", id, "", "", state, "", "", "")

    @Test
    fun celebrationCountsTheUnlockedRewards() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java).allowMainThreadQueries().build()
        val adapter = GamificationAdapter(db.getRewardDao())
        runBlocking {
            adapter.saveUserScore(UserScoreDto(LevelDto(2, 20, 10, 40)))
            // One Claimed, one Unclaimed and one Locked reward: the expected count of 2 equals the
            // two that are not Locked.
            adapter.saveRewards(
                listOf(reward("a", RewardStatus.Claimed), reward("b", RewardStatus.Unclaimed), reward("c", RewardStatus.Locked)),
            )
        }
        val analytics = AnalyticsRouter(listOf(tracker))
        // Every call throws, so the data has to come from the adapter and database rather than the
        // network.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardsApi::class.java)) { _, _, _ -> error("unused") }
            as RewardsApi
        val flags = FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)
        val mapper = RewardsCarouselMapper(flags)
        // SavedStateHandle supplies rewardId "b", the Unclaimed reward, the way navigation
        // arguments would.
        RewardViewModel(
            SavedStateHandle(mapOf("rewardId" to "b")), GamificationRepository(adapter, api, analytics, flags), mapper, adapter,
            DelayGamificationNotificationUseCase(adapter), analytics,
        ).onAction(ActionEvent)
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s at most, until
        // a screen is recorded.
        for (i in 0 until 500) { if (screens.isNotEmpty()) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Exactly one report is expected, so a second trackAttribution call also fails this check.
        assertEquals(listOf<Screen>(RewardCelebrationScreen(2)), screens)
        db.close()
    }
}
