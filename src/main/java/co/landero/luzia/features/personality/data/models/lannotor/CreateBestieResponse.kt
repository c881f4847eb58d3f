package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The id has no default, so a response without lannoTorId cannot be built and the adapter
 * throws instead.
 */
@JsonClass(generateAdapter = true)
data class CreateBestieResponse(
    @Json(name = "lannoTorId") val lannoTorId: String
)
