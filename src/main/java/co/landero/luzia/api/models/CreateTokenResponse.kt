/*
 * Holds the refreshToken and token strings of a JSON response; both keys are required and
 * non-null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTokenResponse(
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "token") val token: String
)
