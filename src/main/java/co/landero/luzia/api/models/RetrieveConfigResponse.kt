/*
 * Holds a config response with an optional version number and required settings, and maps it to
 * AppConfig.
 */
package co.landero.luzia.api.models

import K4.AppConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveConfigResponse(
    @Json(name = "version") val versionAppConfig: Int?,
    @Json(name = "settings") val settings: VersionControlResponse
) {
    /**
     * Copies the version as it is, null included. The settings come from the nested
     * settings.versionAppConfig, not from the top-level field.
     */
    fun toDomain(): AppConfig = AppConfig(
        versionAppConfig = versionAppConfig,
        settings = settings.versionAppConfig.toDomain()
    )
}
