/*
 * Describes one personality as it appears in JSON. Every non-nullable field has a default, so a
 * payload can omit it and get an empty string or empty list. welcomeMessage, pronouns,
 * backgroundURL and responseStyles stay null when absent.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import user.profile.Pronouns

@JsonClass(generateAdapter = true)
data class PersonalityDTO(
    @Json(name = "personalityId")
    val personalityId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "thumbnailURI")
    val thumbnailURI: String = "",
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "tagDescription")
    val tagDescription: String = "",
    @Json(name = "welcomeMessage")
    val welcomeMessage: String? = null,
    @Json(name = "iceBreakers")
    val iceBreakers: List<String> = emptyList(),
    @Json(name = "pronouns")
    val pronouns: Pronouns? = null,
    @Json(name = "backgroundURL")
    val backgroundURL: String? = null,
    @Json(name = "responseStyles")
    val responseStyles: List<ResponseStyleDTO>? = null
)
