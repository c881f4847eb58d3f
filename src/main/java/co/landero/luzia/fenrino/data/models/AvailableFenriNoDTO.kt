/*
 * Names one available flow by an optional id, which is null when absent.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableFenriNoDTO(
    @Json(name = "flowId") val flowId: String? = null,
)
