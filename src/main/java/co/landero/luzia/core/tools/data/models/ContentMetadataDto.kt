/*
 * Wraps a single required requestId string under the JSON key requestId.
 */
package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetadataDto(
    @param:Json(name = "requestId")
    val requestId: String
)
