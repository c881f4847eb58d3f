/*
 * Carries four optional strings, advertiser, headline, body and response id, each mapped to a JSON
 * key of the same name.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdContentRequest(
    @Json(name = "advertiser") val advertiser: String?,
    @Json(name = "headline") val headline: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "responseId") val responseId: String?,
)
