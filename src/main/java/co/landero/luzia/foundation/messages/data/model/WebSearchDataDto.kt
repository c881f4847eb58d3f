/*
 * Holds items; JSON without the items key gives the default empty list.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSearchDataDto(
    @param:Json(name = "items") val items: List<WebSearchSourceDto> = emptyList()
)
