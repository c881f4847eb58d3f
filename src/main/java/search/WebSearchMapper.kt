/*
 * Serializes web-search data to a JSON string, with a Moshi adapter looked up on every call.
 */
package search

import co.landero.luzia.foundation.messages.data.model.WebSearchDataDto
import com.squareup.moshi.Moshi

/** The web-search sources of an answer as the JSON stored with its message row. */
class WebSearchMapper(private val moshi: Moshi) {
    fun toJson(data: WebSearchDataDto): String = moshi.adapter(WebSearchDataDto::class.java).toJson(data)
}
