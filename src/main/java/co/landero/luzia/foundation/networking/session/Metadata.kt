/*
 * Session metadata carried as JSON; MetadataJsonAdapter requires all three keys when reading and
 * writes them back under the same names.
 */
package co.landero.luzia.foundation.networking.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
    @Json(name = "featureFlags") val featureFlags: Map<String, Any?>,
    @Json(name = "requestId") val requestId: String,
    @Json(name = "isNewAdId") val isNewAdId: Boolean,
)
