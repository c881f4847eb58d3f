/*
 * Holds an optional phone number under the JSON key phoneNumber, null when the key is absent.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersChallengesRequest(
  @Json(name = "phoneNumber")
  val phoneNumber: String? = null,
)
