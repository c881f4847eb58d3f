/*
 * Holds one dynamic tool as read from JSON. The id, name, description and metadata are optional.
 * The footer and body lists of components fall back to empty lists when their keys are absent.
 */
package co.landero.luzia.core.tools.data.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class DynamicToolDto(
    @param:com.squareup.moshi.Json(name = "id") val id: String? = null,
    @param:com.squareup.moshi.Json(name = "name") val name: String? = null,
    @param:com.squareup.moshi.Json(name = "description") val description: String? = null,
    @param:com.squareup.moshi.Json(name = "footer") val footer: List<DynamicToolComponentDto> = emptyList(),
    @param:com.squareup.moshi.Json(name = "body") val body: List<DynamicToolComponentDto> = emptyList(),
    @param:com.squareup.moshi.Json(name = "metadata") val metadata: ContentMetadataDto? = null
)
