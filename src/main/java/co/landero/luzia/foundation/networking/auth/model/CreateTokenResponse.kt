/*
 * Response body with two required non-null strings under the JSON keys "refreshToken" and "token".
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateTokenResponse(
    @Json(name = "refreshToken")
    public val refreshToken: String,
    @Json(name = "token")
    public val token: String,
)
