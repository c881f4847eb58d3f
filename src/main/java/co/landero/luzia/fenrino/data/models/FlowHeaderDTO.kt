/*
 * Holds a flow header: a title defaulting to an empty string and an optional navigation object.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowHeaderDTO(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "navigation")
    val navigation: FlowNavigationDTO? = null
)
