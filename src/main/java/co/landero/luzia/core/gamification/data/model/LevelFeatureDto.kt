/*
 * Describes one level reward entry with its titles, messages, images, celebration texts and linked
 * features. Moshi generates its adapter. Any key absent from the JSON takes the default shown
 * here, such as status Locked or level and points 1. Snake_case keys such as title_celebration map
 * to camelCase properties.
 */
package co.landero.luzia.core.gamification.data.model

import rewards.RewardFeature
import rewards.RewardState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelFeatureDto(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "category") val category: RewardFeature? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "level") val level: Int = 1,
    @Json(name = "points") val points: Int = 1,
    @Json(name = "status") val status: RewardState = RewardState.Locked,
    @Json(name = "features") val features: List<FeatureDto>? = null,
    @Json(name = "title_celebration") val titleCelebration: String? = null,
    @Json(name = "message_celebration") val messageCelebration: String? = null,
    @Json(name = "image_celebration") val imageCelebration: String? = null,
    @Json(name = "button_action") val buttonAction: String? = null,
    @Json(name = "button_close") val buttonClose: String? = null,
    @Json(name = "deeplink") val deeplink: String? = null
)
