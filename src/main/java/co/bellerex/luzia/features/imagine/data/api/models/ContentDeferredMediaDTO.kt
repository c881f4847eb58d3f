/*
 * Holds a content URI and its metadata, both required, with the JSON key contentURI mapped onto
 * contentUri.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeferredMediaDTO(
    @Json(name = "contentURI")
    val contentUri: String,
    @Json(name = "metadata")
    val metadata: ContentMetadataDto,
)
