package co.landero.luzia.foundation.networking.model

import moshi.Json
import moshi.JsonClass

/**
 * dataErrors defaults to null when data_errors is absent.
 */
@JsonClass(generateAdapter = true)
data class ExtraDataDto
  constructor(
    @Json(name = "data_errors") val dataErrors: List<ExtraErrorDetailDto>? = null,
  )
