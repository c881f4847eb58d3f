/*
 * Response body with three required non-null strings, read from the JSON keys "userId",
 * "refreshToken" and "token".
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateGuestResponse(
    @Json(name = "userId")
    public val userId: String,
    @Json(name = "refreshToken")
    public val refreshToken: String,
    @Json(name = "token")
    public val token: String,
)
