/*
 * Carries one required request id under the JSON key requestId.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetadataDto(
    @Json(name = "requestId") val requestId: String
)
