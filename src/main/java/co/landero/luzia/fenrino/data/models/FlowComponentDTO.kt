/*
 * Holds one flow component read from JSON: a step type plus optional text fields, limits, child
 * items, a media link, step ids and an action.
 */
package co.landero.luzia.fenrino.data.models

import app.fenrino.FlowAction
import app.fenrino.FlowStepType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property has a default, so absent keys are allowed and type then becomes
 * FlowStepType.OTHER, though an explicit null type is rejected when read.
 */
@JsonClass(generateAdapter = true)
data class FlowComponentDTO(
    @Json(name = "type")
    val type: FlowStepType = FlowStepType.OTHER,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "content")
    val content: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "subheader")
    val subheader: String? = null,

    @Json(name = "placeholder")
    val placeholder: String? = null,

    @Json(name = "maxLength")
    val maxLength: Int? = null,

    @Json(name = "maxSelections")
    val maxSelections: Int? = null,

    @Json(name = "items")
    val items: List<FlowComponentItemDTO>? = null,

    @Json(name = "mediaUrl")
    val mediaUrl: String? = null,

    @Json(name = "stepIds")
    val stepIds: List<String>? = null,

    @Json(name = "action")
    val action: FlowAction? = null
)
