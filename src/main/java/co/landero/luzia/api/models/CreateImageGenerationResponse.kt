/*
 * Image generation response with a required prompt and an optional variationId that defaults to
 * null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateImageGenerationResponse(
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "variationId")
    val variationId: String? = null
)
