/*
 * GamificationRepository is tested over an in-memory Room database and a RewardsApi object that
 * returns preset ApiResults. Syncing stores the user score and the level-up ladder, which
 * observeLevel and observeRewards read back. Pending rewards come out of the repository's
 * two-boolean invoke and leave it when dismissed or delayed. execute compares a new score with the
 * stored one and, when the gamification flag is on, writes pending rewards for the levels crossed.
 */
package gamification

import analytics.AnalyticsRouter
import androidx.room.Room
import app.database.PendingRewardEntity
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationAdapter
import app.rewards.RewardsApi
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.gamification.data.model.AvailableRewardsDto
import co.landero.luzia.core.gamification.data.model.LevelDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureDto
import co.landero.luzia.core.gamification.data.model.LevelFeatureResponseDto
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import app.database.RewardStatus
import featureflags.FeatureFlagConfigSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import media.MediaFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GamificationRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with empty tables, and close
     * shuts this database afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * The only flag provider is the system-property source, so gamification is on only in tests
     * that set luzia.flag.gamification_enabled.
     */
    private val flags = FeatureFlagResolver(listOf(FeatureFlagConfigSource()), MediaFileProvider(0), Dispatchers.Unconfined)

    /**
     * score is a var so a test can change the response between two execute calls. The endpoints
     * these tests never need throw, so an unexpected call fails the test.
     */
    private class FakeApi(
        var score: ApiResult<UserScoreDto, ErrorDto>,
        val ladder: ApiResult<LevelFeatureResponseDto, ErrorDto> = ApiResult.success(LevelFeatureResponseDto()),
    ) : RewardsApi {
        override suspend fun getAvailableRewards(): ApiResult<AvailableRewardsDto, ErrorDto> = throw UnsupportedOperationException()
        override suspend fun getLevelUpRewards(): ApiResult<LevelFeatureResponseDto, ErrorDto> = ladder
        override suspend fun getUserScore(): ApiResult<UserScoreDto, ErrorDto> = score
        override suspend fun getFeatureGating(): ApiResult<LevelFeatureResponseDto, ErrorDto> = throw UnsupportedOperationException()
    }

    /**
     * Every repository built here shares the one database, so rewards added through a separate
     * GamificationAdapter are visible to it.
     */
    private fun repository(
        score: ApiResult<UserScoreDto, ErrorDto>,
        ladder: ApiResult<LevelFeatureResponseDto, ErrorDto> = ApiResult.success(LevelFeatureResponseDto()),
    ) = GamificationRepository(GamificationAdapter(db.getRewardDao()), FakeApi(score, ladder), AnalyticsRouter(emptyList()), flags)

    @After
    fun close() {
        db.close()
        System.clearProperty("luzia.flag.gamification_enabled")
    }

    @Test
    fun syncStoresTheScoreAndPendingRewardsAreDismissed() = runBlocking {
        val repo = repository(ApiResult.success(UserScoreDto(LevelDto(3, 120, 100, 200), streak = 4)))
        repo.syncAllData()
        val level = repo.observeLevel().first()!!
        assertEquals(3, level.currentLevel)
        assertEquals(4, level.streak)

        val adapter = GamificationAdapter(db.getRewardDao())
        adapter.addPendingReward(PendingRewardEntity("r1", isMajor = true, earnedPoints = 10, level = 3))
        // The reward is major, so it comes out when the first argument is true and not when it is
        // false.
        assertEquals("r1", repo(true, false).first()?.id)
        assertNull(repo(false, false).first())

        // A claimed dismissal removes the reward from the pending stream.
        repo.dismiss("r1", claimed = true)
        assertNull(repo(true, false).first())
    }

    @Test
    fun failedScoreCallKeepsTheStoredLevel() = runBlocking {
        val repo = repository(ApiResult.httpFailure(500, null))
        // A 500 response makes refreshUserScore report false, and nothing is written, so no level
        // is stored at all.
        assertFalse(repo.refreshUserScore())
        assertNull(repo.observeLevel().first())
    }

    @Test
    fun ladderFromTheServerMakesTheSnapshot() = runBlocking {
        val moshi = Moshi.Builder().build()
        // The ladder arrives out of order, with b at level 5 before a at level 2, to show that the
        // snapshot orders rewards by level.
        val ladder = moshi.adapter(LevelFeatureResponseDto::class.java).fromJson(
            """{"data":[{"id":"b","level":5,"status":"locked","title":"Later"},{"id":"a","level":2,"status":"claimed","deeplink":"luzia://x"}]}"""
        )!!
        val score = moshi.adapter(UserScoreDto::class.java).fromJson(
            """{"level":{"currentLevel":3,"currentPoints":150,"totalPointsForCurrentLevel":100,"totalPointsForNextLevel":300},"streak":2}"""
        )!!
        val repo = repository(ApiResult.success(score), ApiResult.success(ladder))
        repo.syncAllData()
        val snapshot = repo.observeRewards().first()!!
        assertEquals(listOf("a", "b"), snapshot.rewards.map { it.id })
        assertEquals(RewardStatus.Locked, snapshot.rewards[1].status)
        // One of the two rewards counts as unlocked. b, at level 5 above the current level 3,
        // stays Locked. The next level is 3 + 1 = 4, and streakDays carries the score's streak of
        // 2.
        assertEquals(1, snapshot.unlocked)
        assertEquals(4, snapshot.nextLevel)
        assertEquals(2, snapshot.streakDays)
    }

    @Test
    fun closingARewardDismissesItWithoutClaimingAndDelayingMovesIt() = runBlocking {
        val repo = repository(ApiResult.success(UserScoreDto(LevelDto(1, 0, 0, 100))))
        val adapter = GamificationAdapter(db.getRewardDao())
        adapter.addPendingReward(PendingRewardEntity("closed", isMajor = false, earnedPoints = 5, level = 1))
        adapter.addPendingReward(PendingRewardEntity("later", isMajor = false, earnedPoints = 5, level = 1))

        // Closing without claiming marks the reward dismissed. delayReward keeps its reward
        // pending but moves it to the delayed stream.
        repo.dismiss("closed", claimed = false)
        adapter.delayReward("later")

        // Neither reward remains in the undelayed minor stream, and the delayed one appears when
        // the second argument is true.
        assertNull(repo(false, false).first())
        assertEquals("later", repo(false, true).first()?.id)
        // The closed reward's row is kept, flagged as dismissed and not claimed.
        val closed = adapter.observeClaims().first().single { it.id == "closed" }
        assertEquals(true, closed.dismissed)
        assertEquals(false, closed.isClaimed)
    }

    /** Room runs the query again after each write to the table; a reward still waiting is sent only once. */
    @Test
    fun aWaitingRewardIsSentOnceWhileOtherRewardsAreWritten() = runBlocking {
        val repo = repository(ApiResult.success(UserScoreDto(LevelDto(1, 0, 0, 100))))
        val adapter = GamificationAdapter(db.getRewardDao())
        val waiting = PendingRewardEntity("level-up-7", isMajor = false, earnedPoints = 300, level = 7)
        adapter.addPendingReward(waiting)
        val sent = mutableListOf<PendingRewardEntity?>()
        // Collects the minor stream on an IO thread into sent. A Room flow never completes, so
        // this job is cancelled by hand below.
        val collecting = launch(Dispatchers.IO) { repo(false, false).toList(sent) }
        // sent is written from the IO thread, so reads lock on it. This waits for the first
        // emission before any further write.
        withTimeout(5_000) { while (synchronized(sent) { sent.isEmpty() }) delay(20) }

        // Writing another reward makes Room rerun the minor query, and seeing it in the major
        // stream confirms the write landed.
        adapter.addPendingReward(PendingRewardEntity("level-5", isMajor = true, earnedPoints = 400, level = 5))
        withTimeout(5_000) { while (repo(true, false).first() == null) delay(20) }
        // Gives the minor stream half a second to emit a repeat of the waiting reward if it were
        // going to.
        delay(500)
        collecting.cancel()
        // Exactly one emission is expected: the waiting reward, not sent again after the unrelated
        // write.
        assertEquals(listOf(waiting), synchronized(sent) { sent.toList() })
    }

    /**
     * With gamification on, the first score stored makes no pending reward, whatever its level; a later score that
     * passes several levels makes each ladder reward reached a major one (its points) and the levels without one a
     * single minor one at the highest of them, with the points earned once. With gamification off only the score is stored.
     */
    @Test
    fun levelsReachedAboveTheStoredScoreBecomePendingRewards() = runBlocking {
        System.setProperty("luzia.flag.gamification_enabled", "true")
        // The second score goes from level 1 with 10 points to level 6 with 530. Levels 3 and 5
        // have ladder rewards and become major rewards worth 200 and 400. Levels 2, 4 and 6 fold
        // into one minor reward at level 6 carrying 530 − 10 = 520 points.
        assertEquals(listOf(PendingRewardEntity("custom-besties-1", isMajor = true, earnedPoints = 200, level = 3),
            PendingRewardEntity("boost", isMajor = true, earnedPoints = 400, level = 5),
            PendingRewardEntity("level-up-6", isMajor = false, earnedPoints = 520, level = 6)), fetchSixLevels())
    }

    @Test
    fun withGamificationOffOnlyTheScoreIsStored() = runBlocking {
        // No property is set, so the flag is off: no pending rewards, yet the level-6 score is
        // still stored.
        assertEquals(emptyList<PendingRewardEntity>(), fetchSixLevels())
        assertEquals(6, GamificationAdapter(db.getRewardDao()).observeLevel().first()!!.currentLevel)
    }

    /** Stores a first score at level 1, then fetches one at level 6 (ladder rewards at 3 and 5); returns the pending rewards. */
    private suspend fun fetchSixLevels(): List<PendingRewardEntity> {
        val ladder = LevelFeatureResponseDto(listOf(LevelFeatureDto(id = "custom-besties-1", level = 3, points = 200), LevelFeatureDto(id = "boost", level = 5, points = 400)))
        val api = FakeApi(ApiResult.success(UserScoreDto(LevelDto(1, 10, 0, 100))), ApiResult.success(ladder))
        val adapter = GamificationAdapter(db.getRewardDao())
        val repo = GamificationRepository(adapter, api, AnalyticsRouter(emptyList()), flags)
        // The first execute only stores the level-1 score, and no reward is expected from a first
        // score.
        repo.execute()
        assertEquals(emptyList<PendingRewardEntity>(), adapter.observeClaims().first())
        // Swapping the response makes the next execute see a jump from level 1 to level 6.
        api.score = ApiResult.success(UserScoreDto(LevelDto(6, 530, 500, 600)))
        repo.execute()
        // Sorting by level fixes the order for the list comparison.
        return adapter.observeClaims().first().sortedBy { it.level }
    }
}
