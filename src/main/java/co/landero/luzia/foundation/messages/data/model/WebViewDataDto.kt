/*
 * Holds a title and HTML text, both non-null and empty when absent.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewDataDto(
    @Json(name = "title") val title: String = "",
    @Json(name = "html") val html: String = "",
)
