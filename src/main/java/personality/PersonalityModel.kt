/*
 * Describes a personality, where only the id, name, description and avatar must be given and every
 * other field has a default.
 */
package personality

import app.resource.Resource as Avatar
import user.profile.Pronouns

/**
 * Text fields default to empty strings, lists to empty, pronouns and backgroundURL to null, and
 * isLannoTor to false.
 */
data class PersonalityModel(
    val personalityId: String,
    val name: String,
    val description: String,
    val avatar: Avatar,
    val tag: String = "",
    val tagDescription: String = "",
    val welcomeMessage: String = "",
    val iceBreakers: List<String> = emptyList(),
    val locale: String = "",
    val pronouns: Pronouns? = null,
    val backgroundURL: String? = null,
    val responseStyles: List<ResponseStyle> = emptyList(),
    val isLannoTor: Boolean = false
)
