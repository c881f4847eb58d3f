/*
 * Wrapper whose required JSON key versionControl holds an AndroidVersionResponse, exposed as
 * versionAppConfig.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VersionControlResponse(
    @Json(name = "versionControl")
    public val versionAppConfig: AndroidVersionResponse,
)
