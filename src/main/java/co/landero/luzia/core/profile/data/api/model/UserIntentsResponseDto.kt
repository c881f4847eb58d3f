/*
 * Response body wrapping a required, non-null "data" list of UserIntentDto entries.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIntentsResponseDto(
    @Json(name = "data")
    val data: List<UserIntentDto>,
)
