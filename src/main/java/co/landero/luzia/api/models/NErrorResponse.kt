/*
 * Wraps an error detail under the required JSON key error.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NErrorResponse(
    @field:Json(name = "error") val error: NErrorDataResponse
)
