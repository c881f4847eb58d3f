/*
 * Pairs a non-null key, empty by default, with a nullable value.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LannoTorOptionDTO(
    @Json(name = "key") val key: String = "",
    @Json(name = "value") val value: String? = null
)
