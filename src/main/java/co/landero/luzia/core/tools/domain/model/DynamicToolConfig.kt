/*
 * Holds one component's settings parsed from JSON: id and element type are required, while
 * selected option and content default to null.
 */
package co.landero.luzia.core.tools.domain.model

import app.element.ElementType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicToolConfig(
    @Json(name = "componentId") val componentId: String,
    @Json(name = "type") val type: ElementType,
    @Json(name = "selectedOption") val selectedOption: String? = null,
    @Json(name = "content") val content: String? = null,
)
