/*
 * Holds one web-search source: title, snippet, link and favicon, each nullable and null when its
 * JSON key is absent.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSearchSource(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "snippet")
    val snippet: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "favicon")
    val favicon: String? = null
)
