/*
 * Wraps the app version settings that arrive under the JSON key "android".
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidVersionResponse(
    @Json(name = "android")
    val versionAppConfig: AppVersionResponse,
)
