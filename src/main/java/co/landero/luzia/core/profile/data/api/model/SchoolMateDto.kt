package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.profile.ProfileVisibility

/**
 * Only dorreRel is required; the other fields may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class SchoolMateDto(
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "avatarURL") val avatarURL: String?,
    @Json(name = "dorreRel") val dorreRel: Int,
    @Json(name = "masterUserId") val masterUserId: String?,
    @Json(name = "privacy") val privacy: ProfileVisibility?
)
