/*
 * Holds six optional ad text fields, each defaulting to null, so a JSON object with any subset of
 * these keys, or none, still produces a value.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdContentDto(
	@Json(name = "response")
	val response: String? = null,
	@Json(name = "description")
	val description: String? = null,
	@Json(name = "advertiser")
	val advertiser: String? = null,
	@Json(name = "title")
	val title: String? = null,
	@Json(name = "body")
	val body: String? = null,
	@Json(name = "confidence")
	val confidence: String? = null
)
