/*
 * Holds a media content URI and its metadata object; both JSON keys are required and cannot be
 * null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeferredMediaDTO(
    @Json(name = "contentURI")
    val contentURI: String,
    @Json(name = "metadata")
    val metadata: ContentMetadataDto
)
