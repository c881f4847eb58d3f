package co.landero.luzia.features.personality.data.models.lannotor

import json.Json
import json.JsonClass

/**
 * The data list is required and non-null; the adapter fails on a missing or null data key.
 */
@JsonClass(generateAdapter = true)
data class CustomBestiesDTO(
    @Json(name = "data") val data: List<LannoTorDTO>
)
