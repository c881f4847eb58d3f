/*
 * Holds a user's profile as six optional strings, each read from the JSON key of the same name and
 * null when that key is missing.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileDTO(
  @Json(name = "preferredLanguage")
  val preferredLanguage: String? = null,
  @Json(name = "nickname")
  val nickname: String? = null,
  @Json(name = "phoneNumber")
  val phoneNumber: String? = null,
  @Json(name = "email")
  val email: String? = null,
  @Json(name = "utcOffset")
  val utcOffset: String? = null,
  @Json(name = "country")
  val country: String? = null,
)
