package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Raw DTO model mapping directly to the Dynamic Tool JSON payload.
 */
@JsonClass(generateAdapter = true)
data class DynamicToolConfigDto(
    @Json(name = "components")
    val components: List<DynamicToolConfigItemDto> = emptyList(),
)
