/*
 * Request body holding one required, non-null refresh token string.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRefreshTokenRequest constructor(
  @Json(name = "refreshToken")
  val refreshToken: String,
)
