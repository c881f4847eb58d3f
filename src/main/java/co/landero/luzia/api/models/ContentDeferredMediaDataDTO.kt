/*
 * Wraps the list of ContentDeferredMediaDTO items carried under a JSON "data" key.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDeferredMediaDataDTO(
    @Json(name = "data")
    val data: List<ContentDeferredMediaDTO>,
)
