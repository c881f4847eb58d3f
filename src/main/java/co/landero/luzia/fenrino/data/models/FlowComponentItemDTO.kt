/*
 * Holds one item of a flow component: an id defaulting to an empty string, plus optional title,
 * subtitle and image link.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowComponentItemDTO(
    @Json(name = "id")
    val id: String = "",

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "subtitle")
    val subtitle: String? = null,

    @Json(name = "imageUrl")
    val imageUrl: String? = null
)
