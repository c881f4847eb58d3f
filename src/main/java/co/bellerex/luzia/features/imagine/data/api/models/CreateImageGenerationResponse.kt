/*
 * Holds a required prompt and an optional variationId that defaults to null when the key is
 * absent.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateImageGenerationResponse(
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "variationId")
    val variationId: String? = null,
)
