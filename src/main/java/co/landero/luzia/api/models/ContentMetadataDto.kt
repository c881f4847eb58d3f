/*
 * Holds the request identifier that is carried in the JSON metadata object.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetadataDto(
    @Json(name = "requestId")
    val requestId: String
)
