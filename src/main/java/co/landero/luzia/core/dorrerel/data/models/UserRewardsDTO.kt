/*
 * Wraps an optional list of rewards that is null when the key is absent.
 */
package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRewardsDTO(
    @Json(name = "rewards")
    val rewards: List<RewardsDTO>? = null,
)
