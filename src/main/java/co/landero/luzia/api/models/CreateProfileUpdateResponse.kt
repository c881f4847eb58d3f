/*
 * Profile update response: the JSON nickname key maps to username, and both fields default to
 * null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProfileUpdateResponse(
    @Json(name = "nickname")
    val username: String? = null,
    @Json(name = "preferredLanguage")
    val preferredLanguage: String? = null
)
