/*
 * Metadata with a required requestId, optional feature flags keyed by name and an optional
 * isNewAdId flag, each under its own JSON key.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MetadataResponse(
    @Json(name = "featureFlags")
    public val featureFlags: Map<String, Any>?,
    @Json(name = "requestId")
    public val requestId: String,
    @Json(name = "isNewAdId")
    public val isNewAdId: Boolean?,
)
