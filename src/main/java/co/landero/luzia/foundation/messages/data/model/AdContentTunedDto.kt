/*
 * Holds five optional strings, description, advertiser, headline, body and confidence, with the
 * last kept as text, each bound to a same-named JSON key.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdContentTunedDto(
    @Json(name = "description") val description: String?,
    @Json(name = "advertiser") val advertiser: String?,
    @Json(name = "headline") val headline: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "confidence") val confidence: String?,
)
