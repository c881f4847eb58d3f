package co.landero.luzia.foundation.networking.model

import moshi.Json
import moshi.JsonClass

/**
 * Wrapper matching a body of the form {"error": {...}}.
 */
@JsonClass(generateAdapter = true)
data class ErrorDto constructor(
    @Json(name = "error") val error: ErrorDetailDto
)
