package co.landero.luzia.features.tools.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so any key may be absent; only image, upcoming and isDynamic accept an explicit
 * JSON null.
 */
@JsonClass(generateAdapter = true)
data class ToolDTO(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "iconBackgroundColor")
    val iconBackgroundColor: String = "",
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "upcoming")
    val upcoming: UpcomingDTO? = null,
    @Json(name = "isDynamic")
    val isDynamic: Boolean? = null,
)
