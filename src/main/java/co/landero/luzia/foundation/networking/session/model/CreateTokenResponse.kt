/*
 * Response holding a required refresh token and token, plus a user session id, master user id and
 * metadata object that may each be null.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTokenResponse(
    @Json(name = "refreshToken")
    val refreshToken: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "userSessionId")
    val userSessionId: String?,
    @Json(name = "masterUserId")
    val masterUserId: String?,
    @Json(name = "metadata")
    val metadata: MetadataResponse?,
)
