package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single component entry within a dynamic tool configuration.
 */
@JsonClass(generateAdapter = true)
data class DynamicToolConfigItemDto(
    @Json(name = "componentId")
    val componentId: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "option")
    val option: String? = null,
    @Json(name = "content")
    val content: String? = null
)
