/*
 * Holds required content text, an image description and request metadata, each read from the JSON
 * key of the same name.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MathImageDto(
    @Json(name = "content") val content: String,
    @Json(name = "imageDescription") val imageDescription: String,
    @Json(name = "metadata") val metadata: ContentMetadataDto
)
