/*
 * Holds three required JSON fields, which Moshi's generated adapter reads by the names in the Json
 * annotations.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MathImageDto(
    @param:Json(name = "content") val content: String,
    @param:Json(name = "imageDescription") val imageDescription: String,
    @param:Json(name = "metadata") val metadata: ContentMetadataDto
)
