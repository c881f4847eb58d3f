/*
 * Decides whether the custom bestie feature should be shown, and gives camera high-speed
 * frame-rate helpers. The first constructor fills the four slots with an adapter and repositories
 * used by the tag check and the reward flow. The second stores camera characteristics and wraps
 * three lookups in Lazy. Methods cast the slots back to the types they need, so each method works
 * only on an instance built by the matching constructor. Reward observation hands every upstream
 * value to BestieGate, which reads this checker's slots.
 */
package bestie

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import app.auth.session.SessionRepository
import app.chat.adapter.TaggedAdapter
import app.featureflags.FeatureFlagResolver
import app.gamification.GamificationRepository
import camerainfo.CharacteristicsHolder
import cameralookups.CharacteristicsLookup
import camerastreams.StreamMapImpl
import network.errors.Success
import network.errors.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BestieFeatureChecker {
    // Each slot holds either a custom bestie dependency or, when built from camera
    // characteristics, the characteristics themselves followed by three lazy lookups.
    val source: Any
    val gamificationRepository: Any
    val featureFlagManager: Any
    val userSessionManager: Any

    constructor(
        fenriNoRepository: TaggedAdapter,
        gamificationRepository: GamificationRepository,
        featureFlagManager: FeatureFlagResolver,
        userSessionManager: SessionRepository
    ) {
        this.source = fenriNoRepository
        this.gamificationRepository = gamificationRepository
        this.featureFlagManager = featureFlagManager
        this.userSessionManager = userSessionManager
    }

    constructor(characteristics: CharacteristicsHolder) {
        source = characteristics
        // Each lookup receives this instance and its slot index, 0 to 2.
        gamificationRepository = lazy(CharacteristicsLookup(this, 0))
        featureFlagManager = lazy(CharacteristicsLookup(this, 1))
        userSessionManager = lazy(CharacteristicsLookup(this, 2))
    }

    public suspend fun isLannoTorEnabled(): Boolean {
        // A Failure, an empty item list, or no item containing "custom-bestie" all yield false.
        return when (val it = (source as TaggedAdapter).fetchResult()) {
            is Failure -> false
            is Success -> {
                val items = it.items.toList()
                if (!items.isNullOrEmpty()) {
                    items.any { s -> s.contains("custom-bestie") }
                } else {
                    false
                }
            }
        }
    }

    companion object {
        @JvmStatic
        public fun <T> intersectLists(lists: List<List<T>>): List<T> {
            if (lists.isEmpty()) return emptyList()
            // Keeps the order and duplicates of the first list: [[1,2,2,3],[3,2]] gives [2,2,3].
            val result = lists.first().toMutableList()
            for (list in lists.drop(1)) {
                result.retainAll(list)
            }
            return result
        }
    }

    public fun getHighSpeedFpsRanges(videoSize: Size): List<Range<Int>> {
        // Any exception, including a failed cast or an unsupported video size, becomes an empty
        // list.
        return runCatching {
            val configMap = ((source as CharacteristicsHolder).streamConfigurationMap().impl as StreamMapImpl)
                .map as StreamConfigurationMap
            configMap.getHighSpeedVideoFpsRangesFor(videoSize)
        }.getOrNull()?.toList() ?: emptyList()
    }

    internal fun observePendingReward(): Flow<Boolean> {
        val pendingReward = (gamificationRepository as GamificationRepository)
            .observePendingReward("custom-besties-1")
        return object : Flow<Boolean> {
            // Each collection subscribes to the repository flow again and routes each value
            // through a new BestieGate.
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                pendingReward.collect(BestieGate(collector, this@BestieFeatureChecker))
            }
        }
    }
}
