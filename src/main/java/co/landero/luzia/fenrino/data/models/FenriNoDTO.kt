/*
 * Describes a flow by id, version and steps, each of which defaults to empty when its key is
 * missing.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FenriNoDTO(
    @Json(name = "flowId") val flowId: String = "",
    @Json(name = "flowVersion") val flowVersion: String = "",
    @Json(name = "steps") val steps: List<FlowStepDTO> = emptyList(),
)
