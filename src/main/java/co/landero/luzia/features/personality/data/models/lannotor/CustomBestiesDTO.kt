/*
 * Holds the list of LannoTorDTO entries found under the JSON key "data".
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomBestiesDTO(
    @Json(name = "data") val data: List<LannoTorDTO>
)
