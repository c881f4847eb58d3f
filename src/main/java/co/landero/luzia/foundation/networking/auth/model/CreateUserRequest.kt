/*
 * Request body holding one required string under the JSON key "phoneNumber".
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateUserRequest(
    @Json(name = "phoneNumber")
    public val phoneNumber: String,
)
