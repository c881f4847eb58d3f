package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse (
    @Json(name = "minimumSupportedVersion")
    val minimumSupportedVersion: kotlin.String,
    @Json(name = "latestVersion")
    val latestVersion: kotlin.String,
    @Json(name = "bannedVersions")
    val bannedVersions: kotlin.collections.List<kotlin.String>,
)
