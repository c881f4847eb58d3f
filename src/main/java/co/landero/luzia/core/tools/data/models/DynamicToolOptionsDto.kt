/*
 * Holds one option of a dynamic tool: an id that defaults to an empty string, plus an optional
 * title and subtitle.
 */
package co.landero.luzia.core.tools.data.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class DynamicToolOptionsDto(
    @param:com.squareup.moshi.Json(name = "id") val id: String = "",
    @param:com.squareup.moshi.Json(name = "title") val title: String? = null,
    @param:com.squareup.moshi.Json(name = "subtitle") val subtitle: String? = null
)
