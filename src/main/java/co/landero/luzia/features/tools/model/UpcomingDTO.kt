/*
 * Holds a name and a description, each defaulting to an empty string when absent.
 */
package co.landero.luzia.features.tools.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpcomingDTO(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
)
