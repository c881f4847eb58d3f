/*
 * Describes one tool entry from JSON. The id, name, description, icon and icon background colour
 * default to empty strings. The image, upcoming details and isDynamic flag default to null when
 * their keys are absent.
 */
package co.landero.luzia.core.tools.data.models

import co.landero.luzia.features.tools.model.UpcomingDTO

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ToolDTO(
    @param:com.squareup.moshi.Json(name = "id") val id: String = "",
    @param:com.squareup.moshi.Json(name = "name") val name: String = "",
    @param:com.squareup.moshi.Json(name = "description") val description: String = "",
    @param:com.squareup.moshi.Json(name = "icon") val icon: String = "",
    @param:com.squareup.moshi.Json(name = "iconBackgroundColor") val iconBackgroundColor: String = "",
    @param:com.squareup.moshi.Json(name = "image") val image: String? = null,
    @param:com.squareup.moshi.Json(name = "upcoming") val upcoming: UpcomingDTO? = null,
    @param:com.squareup.moshi.Json(name = "isDynamic") val isDynamic: Boolean? = null
)
