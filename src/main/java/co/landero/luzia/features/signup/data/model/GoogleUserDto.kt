/*
 * Holds a user's name, picture and email read from JSON; every field is nullable and defaults to
 * null.
 */
package co.landero.luzia.features.signup.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleUserDto(
    @Json(name = "name") val name: String? = null,
    @Json(name = "picture") val picture: String? = null,
    @Json(name = "email") val email: String? = null
)
