/*
 * Describes one component of a dynamic tool as read from JSON, and every constructor parameter has
 * a default: an empty id, an empty options list, enableFullScreen false, enableScroll true and
 * null for the rest.
 */
package co.landero.luzia.core.tools.data.models

import app.links.model.LinkAction
import app.links.model.WidgetType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The two flags are nullable even though their defaults are non-null, so code that reads them must
 * still handle null.
 */
@JsonClass(generateAdapter = true)
data class DynamicToolComponentDto(
    @param:Json(name = "id")
    val id: String = "",
    @param:Json(name = "type")
    val type: WidgetType? = null,
    @param:Json(name = "title")
    val title: String? = null,
    @param:Json(name = "subtitle")
    val subtitle: String? = null,
    @param:Json(name = "options")
    val options: List<DynamicToolOptionsDto> = emptyList(),
    @param:Json(name = "maxLength")
    val maxLength: Int? = null,
    @param:Json(name = "placeholder")
    val placeholder: String? = null,
    @param:Json(name = "actionType")
    val actionType: LinkAction? = null,
    @param:Json(name = "action")
    val action: String? = null,
    @param:Json(name = "content")
    val content: String? = null,
    @param:Json(name = "rawHTML")
    val rawHTML: String? = null,
    @param:Json(name = "enableFullScreen")
    val enableFullScreen: Boolean? = false,
    @param:Json(name = "enableScroll")
    val enableScroll: Boolean? = true
)
