/*
 * Keeps gamification data in the device store through the adapter and refreshes it from the
 * rewards API. UI reads are flows over the store, so a refresh shows up as new emissions. execute
 * runs the score refresh and then the ladder refresh. A score refresh also turns newly reached
 * levels into pending rewards by comparing the server's level with the one stored before the call.
 */
package gamification

import analytics.AnalyticsRouter
import app.database.LevelEntity
import app.database.PendingRewardEntity
import app.database.RewardEntity
import app.database.RewardStatus
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import co.landero.luzia.core.gamification.data.model.LevelFeatureDto
import rewards.RewardState
import app.gamification.GamificationAdapter
import app.rewards.RewardsApi
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The user's gamification state: the level and streak and the pending reward notifications are
 * served from the device (the adapter) and refreshed from the rewards API.
 */
class GamificationRepository(
    private val adapter: GamificationAdapter,
    private val api: RewardsApi,
    private val analytics: AnalyticsRouter,
    private val featureFlagManager: FeatureFlagResolver,
) {

    /**
     * The oldest undismissed pending reward of the kind asked for (major level-up or a minor one,
     * delayed or not), or null when none waits. Room queries again after each write to the table; a reward still
     * waiting is sent again only when it has changed.
     */
    operator fun invoke(isMajor: Boolean, isDelayed: Boolean): Flow<PendingRewardEntity?> =
        adapter.observePendingRewards(isMajor, isDelayed).map { it.firstOrNull() }.distinctUntilChanged()

    fun observeLevel(): Flow<LevelEntity?> = adapter.observeLevel()

    /**
     * Reads the score from the server and stores it; a failed call is logged and leaves the stored
     * score as it was. While gamification is on, the levels reached above the stored one become
     * pending rewards: each ladder reward of those levels a major one, and the levels without one
     * a single minor level-up at the highest of them, with the points earned since the stored
     * score; the first score stored makes none. Returns whether the score was stored.
     */
    suspend fun refreshUserScore(): Boolean {
        // Read before the call: the API client's converter (GamificationConverterFactory) stores the score it reads.
        val stored = adapter.observeLevel().first()
        return when (val result = api.getUserScore()) {
            is ApiResult.Success -> {
                // The first score stored has nothing to compare with, so it creates no rewards.
                // The flag's async value must be a Boolean here, because the cast throws
                // otherwise.
                if (stored != null && featureFlagManager.resolveBooleanAsync(FeatureFlag2.GamificationEnabled) as Boolean) {
                    val ladder = adapter.observeRewards().first()
                    // For example, a stored level 2 with 150 points and a server level 5 with 420
                    // points give levels 3 to 5. A server level that is not above the stored one
                    // gives an empty range and no rewards.
                    val reached = stored.currentLevel + 1..result.value.level.currentLevel
                    for (level in reached) {
                        // With ladder rewards at levels 3 and 5, each one becomes a major pending
                        // reward, keyed by its ladder id and worth its ladder points.
                        ladder.firstOrNull { it.level == level }?.let {
                            adapter.addPendingReward(PendingRewardEntity(it.id, isMajor = true, earnedPoints = it.points, level = level))
                        }
                    }
                    // Of the reached levels without a ladder reward, only the highest gets a minor
                    // entry: here level 4, with id level-up-4 and 420 - 150 = 270 earned points.
                    reached.lastOrNull { level -> ladder.none { it.level == level } }?.let { level ->
                        adapter.addPendingReward(PendingRewardEntity("level-up-$level", isMajor = false,
                            earnedPoints = result.value.level.currentPoints - stored.currentPoints, level = level))
                    }
                }
                // Pending rewards are written before the new score, and the score is saved
                // whatever the flag says.
                adapter.saveUserScore(result.value)
                true
            }
            is ApiResult.Failure -> {
                analytics.logError("Gamification score sync failed: $result", null)
                false
            }
        }
    }

    /**
     * The level, the reward ladder and the claims together; null until a score has been stored.
     */
    fun observeRewards(): Flow<RewardsSnapshot?> =
        combine(adapter.observeLevel(), adapter.observeRewards(), adapter.observeClaims()) { level, rewards, claims ->
            level?.let { RewardsSnapshot.of(it, rewards, claims) }
        }

    /**
     * Reads the level-up reward ladder from the server and replaces the stored one; a failed call
     * is logged and keeps the stored ladder. Returns whether the ladder was stored.
     */
    suspend fun refreshRewards(): Boolean {
        return when (val result = api.getLevelUpRewards()) {
            is ApiResult.Success -> {
                // Each entry is converted with toEntity before saving, so the stored ladder
                // mirrors the server's list entry for entry.
                adapter.saveRewards(result.value.data.map { it.toEntity() })
                true
            }
            is ApiResult.Failure -> {
                analytics.logError("Gamification rewards sync failed: $result", null)
                false
            }
        }
    }

    /**
     * Fetches the gamification data (score, then the reward ladder) from the server; the home
     * screen runs it once when it is created.
     */
    suspend fun execute() {
        // The score is refreshed first, and the ladder is fetched even when the score call fails;
        // both results are ignored.
        refreshUserScore()
        refreshRewards()
    }

    /**
     * Drops what is stored for the previous user and fetches the current score again.
     */
    suspend fun syncAllData() {
        // Clearing comes first, so the previous user's data cannot linger when the fetch that
        // follows fails.
        adapter.clearAll()
        // Runs the full execute, so the reward ladder is fetched as well as the score.
        execute()
    }

    suspend fun dismiss(rewardId: String, claimed: Boolean) {
        // Only the adapter's claim record is updated, keyed by rewardId.
        adapter.updateRewardClaim(rewardId, claimed)
    }
}

/** A reward of the server's ladder as the reward table stores it; absent texts are stored empty. */
internal fun LevelFeatureDto.toEntity() = RewardEntity(
    id = id,
    level = level,
    points = points,
    image = image ?: "",
    imageCelebration = imageCelebration ?: "",
    message = message ?: "",
    messageCelebration = messageCelebration ?: "",
    title = title ?: "",
    titleCelebration = titleCelebration ?: "",
    type = type,
    state = when (status) {
        // This when is an expression with no else, so it must name every RewardState; a new state
        // stops the build until it is mapped here.
        RewardState.Claimed -> RewardStatus.Claimed
        RewardState.Unclaimed -> RewardStatus.Unclaimed
        RewardState.Locked -> RewardStatus.Locked
    },
    buttonAction = buttonAction ?: "",
    buttonClose = buttonClose ?: "",
    deeplink = deeplink ?: "",
)
