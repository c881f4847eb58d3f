/*
 * Request body holding a phone number, serialized by Moshi under the key phoneNumber.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateUserRequest(
    @Json(name = "phoneNumber")
    public val phoneNumber: String,
)
