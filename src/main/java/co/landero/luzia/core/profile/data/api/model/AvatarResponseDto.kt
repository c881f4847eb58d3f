package co.landero.luzia.core.profile.data.api.model

import moshi.Json
import moshi.JsonClass

/**
 * Wire shape of an avatar reply; the one key is required and must be non-null.
 */
@JsonClass(generateAdapter = true)
data class AvatarResponseDto(
    @Json(name = "avatarURL") val avatarURL: String
)
