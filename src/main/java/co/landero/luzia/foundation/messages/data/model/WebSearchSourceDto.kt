/*
 * Holds one web search source, with four optional text fields that stay null when absent from the
 * JSON.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSearchSourceDto(
    @Json(name = "title") val title: String? = null,
    @Json(name = "snippet") val snippet: String? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "favicon") val favicon: String? = null,
)
