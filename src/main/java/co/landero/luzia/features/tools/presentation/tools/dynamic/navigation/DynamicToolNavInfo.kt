/*
 * Bundles a dynamic tool's id, origin, file details, config list and an optional file URI into one
 * value that Moshi converts to and from JSON.
 */
package co.landero.luzia.features.tools.presentation.tools.dynamic.navigation

import files.FileInfo

import co.landero.luzia.core.tools.domain.model.DynamicToolConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicToolNavInfo(
    @Json(name = "toolId") val toolId: String,
    @Json(name = "origin") val origin: String,
    @Json(name = "fileUri") val fileUri: String?,
    @Json(name = "fileInfo") val fileInfo: FileInfo,
    @Json(name = "config") val config: List<DynamicToolConfig>
)
