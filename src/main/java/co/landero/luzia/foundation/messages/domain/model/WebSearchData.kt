/*
 * Holds the web-search sources list, read from the JSON key "sources" and empty when absent.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSearchData(
    @Json(name = "sources")
    val items: List<WebSearchSource> = emptyList()
)
