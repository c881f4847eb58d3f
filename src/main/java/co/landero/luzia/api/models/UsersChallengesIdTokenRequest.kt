/*
 * Carries a single required token string, sent under the JSON key token.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class UsersChallengesIdTokenRequest(
  @Json(name = "token")
  val token: String,
)
