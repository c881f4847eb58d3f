/*
 * Holds a user's name, picture and email under the same JSON keys; every field is nullable and
 * defaults to null.
 */
package co.landero.luzia.core.signup.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleUserDto(

    @param:Json(name = "name")
    val name: String? = null,

    @param:Json(name = "picture")
    val picture: String? = null,

    @param:Json(name = "email")
    val email: String? = null,
)
