/*
 * Error detail body: a required code and message, plus optional extra data under "extra_data".
 */
package co.landero.luzia.foundation.networking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDetailDto
  constructor(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String,
    @Json(name = "extra_data") val extraData: ExtraDataDto?,
  )
