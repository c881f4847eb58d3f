/*
 * Models an error detail object whose code and message strings are both required.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NErrorDataResponse(
    @field:Json(name = "code") val code: String,
    @field:Json(name = "message") val message: String
)
