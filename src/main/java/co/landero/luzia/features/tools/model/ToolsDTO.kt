/*
 * Holds two lists of ToolDTO, popular and tools, each defaulting to empty when its key is absent.
 */
package co.landero.luzia.features.tools.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolsDTO(
    @Json(name = "popular")
    val popular: List<ToolDTO> = emptyList(),
    @Json(name = "tools")
    val tools: List<ToolDTO> = emptyList(),
)
