/*
 * Wraps the list of available flows, which sits under one required JSON key.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableDynamicFlowsDTO(
    @Json(name = "availableFlows") val availableFlows: List<AvailableFenriNoDTO>,
)
