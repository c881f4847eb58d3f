/*
 * One reward entry as a Moshi-mapped record: seven fields, all required and non-null, read and
 * written by RewardsDTOJsonAdapter.
 */
package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "category")
    val category: String,
    @Json(name = "points")
    val points: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
)
