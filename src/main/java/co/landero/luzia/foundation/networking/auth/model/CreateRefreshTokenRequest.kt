/*
 * Request body carrying a single required string under the JSON key "refreshToken".
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateRefreshTokenRequest(
    @Json(name = "refreshToken")
    public val refreshToken: String,
)
