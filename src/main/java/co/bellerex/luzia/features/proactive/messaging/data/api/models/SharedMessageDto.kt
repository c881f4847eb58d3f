/*
 * Holds an optional prompt and completion, both read from JSON keys of the same names.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessageDto(
    @Json(name = "prompt") val prompt: String?,
    @Json(name = "completion") val completion: String?
)
