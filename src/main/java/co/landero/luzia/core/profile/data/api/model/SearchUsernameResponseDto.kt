/*
 * Response body whose required, non-null "data" array holds UserProfileDto entries.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchUsernameResponseDto(
    @Json(name = "data")
    val data: List<UserProfileDto>,
)
