/*
 * Optional extra error data: a list of ExtraErrorDetailDto entries under data_errors, null when
 * absent.
 */
package co.landero.luzia.foundation.networking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraDataDto
  constructor(
    @Json(name = "data_errors") val dataErrors: List<ExtraErrorDetailDto>? = null,
  )
