/*
 * Error envelope: a JSON object whose required "error" member holds an ErrorDetailDto.
 */
package co.landero.luzia.foundation.networking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDto constructor(
    @Json(name = "error") val error: ErrorDetailDto
)
