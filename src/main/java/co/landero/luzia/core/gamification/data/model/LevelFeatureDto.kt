package co.landero.luzia.core.gamification.data.model

import rewards.RewardFeature
import rewards.RewardState
import rl.q_2
import rl.u_2

/**
 * Any key absent from the JSON takes the default given here. Examples are an empty id, level and
 * points of 1, and status RewardState.Locked.
 */
@u_2(generateAdapter = true)
data class LevelFeatureDto(
    @q_2(name = "id") val id: String = "",
    @q_2(name = "type") val type: String = "",
    @q_2(name = "category") val category: RewardFeature? = null,
    @q_2(name = "title") val title: String? = null,
    @q_2(name = "message") val message: String? = null,
    @q_2(name = "image") val image: String? = null,
    @q_2(name = "level") val level: Int = 1,
    @q_2(name = "points") val points: Int = 1,
    @q_2(name = "status") val status: RewardState = RewardState.Locked,
    @q_2(name = "features") val features: List<FeatureDto>? = null,
    @q_2(name = "title_celebration") val titleCelebration: String? = null,
    @q_2(name = "message_celebration") val messageCelebration: String? = null,
    @q_2(name = "image_celebration") val imageCelebration: String? = null,
    @q_2(name = "button_action") val buttonAction: String? = null,
    @q_2(name = "button_close") val buttonClose: String? = null,
    @q_2(name = "deeplink") val deeplink: String? = null
)
