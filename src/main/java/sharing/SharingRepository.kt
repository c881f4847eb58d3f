/*
 * Has two jobs. record stores a score in a coroutine on the given scope and returns at once.
 * generateChannelLink asks the tracker for an invite link and wraps the outcome as a result
 * instead of throwing.
 */
package sharing

import analytics.AnalyticsRouter
import app.analytics2.AppsFlyerTracker
import app.database.RewardsDao
import app.gamification.GamificationAdapter
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import com.squareup.moshi.Moshi
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.UnspecifiedError
import support.ValueWrapper

/**
 * The rewards source of the main API client: reward data that comes back in API responses (the
 * user's score) is stored on the device as it arrives, off the calling thread; a failed store is
 * reported to analytics.
 */
class SharingRepository(
    val moshi: Moshi,
    private val rewardsDao: ValueWrapper<RewardsDao>,
    private val scope: CoroutineScope,
    private val analytics: AnalyticsRouter,
    private val remoteDataSource: AppsFlyerTracker,
) {
    fun record(score: UserScoreDto) {
        // The caller gets no result or completion signal; a failure reaches only analytics.
        scope.launch {
            try {
                // A new adapter is built over the DAO for each call, and the DAO is read from its
                // wrapper only when the coroutine runs.
                GamificationAdapter(rewardsDao.value).saveUserScore(score)
            } catch (e: Exception) {
                analytics.logError("Storing the user score failed", e)
            }
        }
    }

    /** The invite link of [channel] (its cid, name, member count and image), made by AppsFlyer. */
    suspend fun generateChannelLink(channel: Channel): AvatarResult = try {
        val link = remoteDataSource.createGroupInviteLink(channel.cid, channel.name, channel.memberCount, channel.image)
        Success(link)
    } catch (e: Exception) {
        // Any Exception becomes an unspecified Failure that carries the cause, so callers branch
        // on the result instead of catching.
        Failure(UnspecifiedError.unspecified, null, e)
    }
}
