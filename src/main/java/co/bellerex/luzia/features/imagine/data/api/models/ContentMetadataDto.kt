/*
 * Holds the required request ID read from a metadata JSON object.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetadataDto(
    @Json(name = "requestId")
    val requestId: String,
)
