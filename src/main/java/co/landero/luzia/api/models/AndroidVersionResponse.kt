package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.version2.AppVersionData as b_2

@JsonClass(generateAdapter = true)
data class AndroidVersionResponse (
    @Json(name = "android")
    val versionAppConfig: AppVersionResponse,
) {
    /**
     * The arguments are positional, so their order must match b_2: minimum, then latest, then
     * banned versions.
     */
    fun toDomain() = b_2(
        versionAppConfig.minimumSupportedVersion,
        versionAppConfig.latestVersion,
        versionAppConfig.bannedVersions,
    )
}
