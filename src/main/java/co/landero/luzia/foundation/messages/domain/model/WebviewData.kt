/*
 * Holds title and html strings, each empty when its JSON key is absent.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebviewData(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "html")
    val html: String = ""
)
