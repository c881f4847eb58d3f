/*
 * One reward offer: a title and a point count, defaulting to empty and zero.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableRewardDto(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "points")
    val points: Int = 0,
)
