/*
 * Holds the avatar URL string read from the "avatarURL" JSON key.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarResponseDto(
    @Json(name = "avatarURL") val avatarURL: String
)
