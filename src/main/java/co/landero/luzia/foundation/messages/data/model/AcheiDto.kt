/*
 * Holds an organization id that may be absent and a required token, both mapped to JSON keys.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AcheiDto(
    @Json(name = "organizationId") val organizationId: String?,
    @Json(name = "token") val token: String,
)
