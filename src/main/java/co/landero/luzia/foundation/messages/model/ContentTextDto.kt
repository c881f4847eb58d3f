/*
 * Text content paired with a metadata object; both are required in JSON.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTextDto(
    @Json(name = "content") val content: String,
    @Json(name = "metadata") val metadata: ContentMetadataDto,
)
