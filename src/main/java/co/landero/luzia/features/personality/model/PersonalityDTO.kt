package co.landero.luzia.features.personality.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON model of one personality. Every property has a default, so any key may be absent.
 * welcomeMessage is the only property that may be null, and iceBreakers defaults to an empty list.
 */
@JsonClass(generateAdapter = true)
data class PersonalityDTO (
    @Json(name = "personalityId") val personalityId: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "thumbnailURI") val thumbnailURI: String = "",
    @Json(name = "tag") val tag: String = "",
    @Json(name = "tagDescription") val tagDescription: String = "",
    @Json(name = "welcomeMessage") val welcomeMessage: String? = null,
    @Json(name = "iceBreakers") val iceBreakers: List<String> = emptyList()
)
