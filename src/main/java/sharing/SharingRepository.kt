package sharing

import analytics.AnalyticsRouter
import app.database.RewardsDao
import app.gamification.GamificationAdapter
import co.landero.luzia.core.gamification.data.model.UserScoreDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
) {
    fun record(score: UserScoreDto) {
        scope.launch {
            try {
                GamificationAdapter(rewardsDao.value).saveUserScore(score)
            } catch (e: Exception) {
                analytics.logError("Storing the user score failed", e)
            }
        }
    }
}
