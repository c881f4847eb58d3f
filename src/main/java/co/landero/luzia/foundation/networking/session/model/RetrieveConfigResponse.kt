/*
 * Config response whose JSON key version maps to versionAppConfig, which may be null, while
 * settings is required.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetrieveConfigResponse(
    @Json(name = "version")
    public val versionAppConfig: Int?,
    @Json(name = "settings")
    public val settings: VersionControlResponse,
)
