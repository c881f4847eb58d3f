/*
 * Single entry in data_errors: a required key, a message and an integer status, all non-null.
 */
package co.landero.luzia.foundation.networking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraErrorDetailDto
  constructor(
    @Json(name = "key") val key: String,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: Int,
  )
