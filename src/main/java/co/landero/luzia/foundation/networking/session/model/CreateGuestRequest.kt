/*
 * Request body for creating a guest, where the nickname may be left out or null.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGuestRequest(
    @Json(name = "nickname")
    val nickname: String? = null,
)
