/*
 * Holds one profile for JSON exchange: a string id, name and description, four single key/value
 * option objects, a list of options and two nullable strings.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * LannoTorDTOJsonAdapter never relies on these defaults because it passes every argument itself.
 * Changing a default here does not change parsing; its own "?: \"\"" fallbacks must be kept in
 * step by hand.
 */
@JsonClass(generateAdapter = true)
data class LannoTorDTO(
    @Json(name = "lannoTorId") val lannoTorId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "imageURL") val imageURL: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null,
    @Json(name = "pronouns") val pronouns: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null,
    @Json(name = "backgroundURL") val backgroundURL: String? = null,
    @Json(name = "responseStyle") val responseStyle: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null,
    @Json(name = "humour") val humour: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null,
    @Json(name = "vibe") val vibe: List<co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO>? = null,
    @Json(name = "freeText") val freeText: String? = null
)
