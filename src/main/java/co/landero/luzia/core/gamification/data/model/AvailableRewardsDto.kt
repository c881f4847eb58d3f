/*
 * Wraps the list of available rewards; a missing list defaults to empty.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableRewardsDto(
    @Json(name = "data")
    val data: List<AvailableRewardDto> = emptyList()
)
