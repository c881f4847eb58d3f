/*
 * Request body holding an optional nickname, sent under the JSON key "nickname".
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateGuestRequest(
    @Json(name = "nickname")
    public val nickname: String? = null,
)
