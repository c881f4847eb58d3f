/*
 * Wraps the AndroidVersionResponse read from the required JSON key versionControl.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionControlResponse(
    @Json(name = "versionControl") val versionAppConfig: AndroidVersionResponse
)
