/*
 * Holds the version rules: the minimum supported and latest versions as strings, plus a list of
 * banned versions.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
    @Json(name = "minimumSupportedVersion")
    val minimumSupportedVersion: String,
    @Json(name = "latestVersion")
    val latestVersion: String,
    @Json(name = "bannedVersions")
    val bannedVersions: List<String>,
)
