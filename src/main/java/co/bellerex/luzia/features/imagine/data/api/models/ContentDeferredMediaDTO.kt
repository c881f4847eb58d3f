package co.bellerex.luzia.features.imagine.data.api.models

import json.Json
import json.JsonClass

/**
 * Both fields are required in the JSON; the generated adapter throws when either is absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class ContentDeferredMediaDTO(
    @Json(name = "contentURI")
    val contentUri: String,
    @Json(name = "metadata")
    val metadata: ContentMetadataDto,
)
